/*
 * Reaches the activity through the login callback that created it and calls the static
 * OrderDetailActivity.speedUpAll on the posting thread's looper.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Second delayed step of SpeedUpAllLoginCallback: runs speedUpAll after progress is shown.
 */
final class SpeedUpAllSendRunnable implements Runnable {

	final SpeedUpAllLoginCallback callback;

	SpeedUpAllSendRunnable(SpeedUpAllLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		OrderDetailActivity.speedUpAll(callback.activity);
	}
}
