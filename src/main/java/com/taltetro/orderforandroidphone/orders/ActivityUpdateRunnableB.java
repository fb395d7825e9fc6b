package com.taltetro.orderforandroidphone.orders;

/**
 * Runs speedUpAll directly, without the operator check or the progress step.
 */
final class ActivityUpdateRunnableB implements Runnable {

	final OrderDetailActivity activity;

	ActivityUpdateRunnableB(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.speedUpAll(activity);
	}

}
