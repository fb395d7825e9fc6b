/*
 * Holds the activity and calls the static speedUpAll on whichever thread or handler runs it. It
 * leaves operatorId as it is.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Runs speedUpAll directly, without the operator check or the progress step.
 */
final class SpeedUpAllRunnable implements Runnable {

	final OrderDetailActivity activity;

	SpeedUpAllRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.speedUpAll(activity);
	}

}
