package com.taltetro.orderforandroidphone.orders;

/**
 * Second delayed step of DelayedVerifyCallback: calls urgeDish after progress is shown.
 */
final class DelayedRefreshRunnable2 implements Runnable {

	final DelayedVerifyCallback callback;

	DelayedRefreshRunnable2(DelayedVerifyCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.urgeDish();
	}
}
