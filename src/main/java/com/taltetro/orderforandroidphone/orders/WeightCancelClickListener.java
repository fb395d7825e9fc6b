/*
 * Cancel button of ConfirmWeightDialog2. It dismisses the dialog without reading any of its
 * inputs.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class WeightCancelClickListener implements View.OnClickListener {
	final ConfirmWeightDialog2 dialog;
	WeightCancelClickListener(ConfirmWeightDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Closes without submitting, so confirmListener is not called.
		dialog.dismiss();
	}
};
