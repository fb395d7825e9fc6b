package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class CancelClickListener4 implements View.OnClickListener {
	final ConfirmWeightDialog2 dialog;
	CancelClickListener4(ConfirmWeightDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Closes without submitting, so confirmListener is not called.
		dialog.dismiss();
	}
};
