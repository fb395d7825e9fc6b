package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;

final class AlertOkClickListener implements DialogInterface.OnClickListener {

	final AlertRunnable runnable;

	AlertOkClickListener(AlertRunnable showAlertRunnable) {
		this.runnable = showAlertRunnable;
	}

	/**
	 * Cancels the dialog.
	 *
	 * @param dialog
	 *            Dialog clicked.
	 * @param which
	 *            Button clicked.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// cancel() rather than dismiss() also fires any cancel listener set on the dialog.
		dialog.cancel();
	}

}
