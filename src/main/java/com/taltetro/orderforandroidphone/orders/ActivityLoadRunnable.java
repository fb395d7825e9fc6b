package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper that reloads the activity's orders when it is executed.
 */
final class ActivityLoadRunnable implements Runnable {

	final OrderDetailActivity activity;

	ActivityLoadRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.loadOrders(activity);
	}
}
