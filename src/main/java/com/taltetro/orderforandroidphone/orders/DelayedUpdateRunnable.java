package com.taltetro.orderforandroidphone.orders;

/**
 * Second delayed step of SpeedUpAllLoginCallback: runs speedUpAll after progress is shown.
 */
final class DelayedUpdateRunnable implements Runnable {

	final SpeedUpAllLoginCallback callback;

	DelayedUpdateRunnable(SpeedUpAllLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		OrderDetailActivity.speedUpAll(callback.activity);
	}
}
