/*
 * Confirm button of ConfirmWeightDialog. The static onConfirm receives the dialog as its argument
 * and takes over from there.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class WeightConfirmClickListener implements View.OnClickListener {
	final ConfirmWeightDialog dialog;

	WeightConfirmClickListener(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View v) {
		// Forwards the click to ConfirmWeightDialog.onConfirm for this dialog.
		ConfirmWeightDialog.onConfirm(dialog);
	}
}
