/*
 * Alert button handler that keeps a ConfirmWeightDialog reference and cancels the alert it is
 * attached to.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;

final class WeightAlertOkClickListener implements DialogInterface.OnClickListener {
	final ConfirmWeightDialog dialog;

	WeightAlertOkClickListener(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancels the dialog given to the callback, which shadows the field.
		dialog.cancel();
	}
}
