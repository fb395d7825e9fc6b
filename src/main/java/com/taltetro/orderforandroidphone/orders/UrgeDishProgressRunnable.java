/*
 * Runs 8 ms before UrgeDishSendRunnable on the same looper, so progress is visible while urgeDish
 * works.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * First delayed step of UrgeDishLoginCallback: shows the activity's progress indicator.
 */
final class UrgeDishProgressRunnable implements Runnable {

	final UrgeDishLoginCallback callback;

	UrgeDishProgressRunnable(UrgeDishLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.showProgress();
	}
}
