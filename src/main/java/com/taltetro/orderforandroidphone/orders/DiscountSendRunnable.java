/*
 * Second delayed step of DiscountEnteredCallback. When the handler runs it, it passes the stored
 * value and the callback's activity to the static sendDiscountFor.
 */
package com.taltetro.orderforandroidphone.orders;

final class DiscountSendRunnable implements Runnable {

	final DiscountEnteredCallback callback;
	/**
	 * Stores the value the callback received, so the delayed send uses that value.
	 */
	private final float value;

	DiscountSendRunnable(DiscountEnteredCallback callback, float value) {
		this.callback = callback;
		this.value = value;
	}

	@Override
	public final void run() {
		OrderDetailActivity.sendDiscountFor(callback.activity, value);
	}
}
