package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper that calls up all dishes of the table when it is executed.
 */
final class ActivityLoadRunnable implements Runnable {

	final OrderDetailActivity activity;

	ActivityLoadRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.callAllDishes(activity);
	}
}
