/*
 * Reaches the activity through the callback that created it, so one DiscountEnteredCallback serves
 * both delayed steps.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * First delayed step of DiscountEnteredCallback: shows the activity's progress indicator.
 */
final class DiscountProgressRunnable implements Runnable {

	final DiscountEnteredCallback callback;

	DiscountProgressRunnable(DiscountEnteredCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.showProgress();
	}
}
