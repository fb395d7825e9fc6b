package com.taltetro.orderforandroidphone.orders;

/**
 * Second delayed step of DelayedVerifyCallbackB: runs speedUpAll after progress is shown.
 */
final class DelayedUpdateRunnable implements Runnable {

	final DelayedVerifyCallbackB callback;

	DelayedUpdateRunnable(DelayedVerifyCallbackB callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		OrderDetailActivity.speedUpAll(callback.activity);
	}
}
