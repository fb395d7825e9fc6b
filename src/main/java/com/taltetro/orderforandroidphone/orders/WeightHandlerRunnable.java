package com.taltetro.orderforandroidphone.orders;

/**
 * First delayed step of WeightCallback: shows the activity's progress indicator.
 */
final class WeightHandlerRunnable implements Runnable {

	final WeightCallback callback;

	WeightHandlerRunnable(WeightCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.showProgress();
	}
}
