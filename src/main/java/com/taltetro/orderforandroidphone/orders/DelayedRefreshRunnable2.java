package com.taltetro.orderforandroidphone.orders;

/**
 * Second delayed step of UrgeDishLoginCallback: calls urgeDish after progress is shown.
 */
final class DelayedRefreshRunnable2 implements Runnable {

	final UrgeDishLoginCallback callback;

	DelayedRefreshRunnable2(UrgeDishLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.urgeDish();
	}
}
