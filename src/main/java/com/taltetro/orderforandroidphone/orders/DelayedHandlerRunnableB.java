package com.taltetro.orderforandroidphone.orders;

/**
 * First delayed step of DelayedVerifyCallbackB: shows the activity's progress indicator.
 */
final class DelayedHandlerRunnableB implements Runnable {

	final DelayedVerifyCallbackB callback;

	DelayedHandlerRunnableB(DelayedVerifyCallbackB callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.showProgress();
	}
}
