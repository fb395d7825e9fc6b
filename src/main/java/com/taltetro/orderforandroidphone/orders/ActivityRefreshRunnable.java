package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper so sendPresent can be posted to a handler or run on a thread.
 */
final class ActivityRefreshRunnable implements Runnable {

	final OrderDetailActivity activity;

	ActivityRefreshRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.sendPresent(activity);
	}

}
