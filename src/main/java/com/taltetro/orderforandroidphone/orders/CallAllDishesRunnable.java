/*
 * Defers OrderDetailActivity.callAllDishes until something executes it. The call runs on whichever
 * thread or handler runs this object.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper that calls up all dishes of the table when it is executed.
 */
final class CallAllDishesRunnable implements Runnable {

	final OrderDetailActivity activity;

	CallAllDishesRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.callAllDishes(activity);
	}
}
