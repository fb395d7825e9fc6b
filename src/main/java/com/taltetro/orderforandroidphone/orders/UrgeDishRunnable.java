/*
 * Holds the activity and calls its urgeDish on whichever thread or handler runs it, leaving
 * operatorId as it is.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Calls urgeDish directly, without the operator check or the progress step.
 */
final class UrgeDishRunnable implements Runnable {

	final OrderDetailActivity activity;

	UrgeDishRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void run() {
		activity.urgeDish();
	}
}
