/*
 * Defers OrderDetailActivity.callOneDish until something executes it. The call runs on whichever
 * thread or handler runs this object.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper that calls up the selected dish when it is executed.
 */
final class CallOneDishRunnable implements Runnable {

	final OrderDetailActivity activity;

	CallOneDishRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.callOneDish(activity);
	}

}
