/*
 * Holds the activity and calls the static OrderDetailActivity.sendPresent for it, on whatever
 * thread or looper runs this.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper so sendPresent can be posted to a handler or run on a thread.
 */
final class SendPresentRunnable implements Runnable {

	final OrderDetailActivity activity;

	SendPresentRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.sendPresent(activity);
	}

}
