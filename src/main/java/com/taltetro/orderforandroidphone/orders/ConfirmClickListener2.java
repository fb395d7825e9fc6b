package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class ConfirmClickListener2 implements View.OnClickListener {
	final ConfirmWeightDialog dialog;

	ConfirmClickListener2(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		// Forwards the click to ConfirmWeightDialog.onConfirm for this dialog.
		ConfirmWeightDialog.onConfirm(dialog);
	}
}
