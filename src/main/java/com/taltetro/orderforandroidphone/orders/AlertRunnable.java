/*
 * Builds and shows a one-button alert on the activity it holds, showing the message given at
 * construction; as a Runnable, it can be handed to code that schedules work.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.AlertDialog;

final class AlertRunnable implements Runnable {

	final OrderDetailActivity activity;
	private final String message;

	/**
	 * @param orderDetailActivity
	 * @param message
	 *            String displayed in alert.
	 */
	AlertRunnable(OrderDetailActivity orderDetailActivity, String message) {
		this.activity = orderDetailActivity;
		this.message = message;
	}

	/**
	 * Creates alert.
	 */
	@Override
	public void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// With setCancelable(false), the back key cannot close the alert; only the positive
		// button, whose listener cancels it, does.
		builder.setTitle("\u63d0\u793a").setMessage(this.message)
				.setCancelable(false)
				.setPositiveButton("\u786e\u5b9a", new AlertOkClickListener(this));

		final AlertDialog alert = builder.create();
		alert.show();
	}

}
