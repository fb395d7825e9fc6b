package com.taltetro.orderforandroidphone.orders;

/**
 * First delayed step of DelayedVerifyCallback: shows the activity's progress indicator.
 */
final class DelayedHandlerRunnable implements Runnable {

	final DelayedVerifyCallback callback;

	DelayedHandlerRunnable(DelayedVerifyCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.showProgress();
	}
}
