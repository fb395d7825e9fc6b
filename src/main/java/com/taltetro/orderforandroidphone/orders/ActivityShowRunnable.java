package com.taltetro.orderforandroidphone.orders;

/**
 * Calls urgeDish directly, without the operator check or the progress step.
 */
final class ActivityShowRunnable implements Runnable {

	final OrderDetailActivity activity;

	ActivityShowRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void run() {
		activity.urgeDish();
	}
}
