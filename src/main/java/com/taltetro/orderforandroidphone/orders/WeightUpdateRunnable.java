package com.taltetro.orderforandroidphone.orders;

final class WeightUpdateRunnable implements Runnable {

	final WeightCallback callback;
	/**
	 * Stores the value the callback received, so the delayed send uses that value.
	 */
	private final float value;

	WeightUpdateRunnable(WeightCallback callback, float value) {
		this.callback = callback;
		this.value = value;
	}

	@Override
	public final void run() {
		OrderDetailActivity.sendDiscountFor(callback.activity, value);
	}
}
