package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper that calls up the selected dish when it is executed.
 */
final class ActivityUpdateRunnable implements Runnable {

	final OrderDetailActivity activity;

	ActivityUpdateRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.callOneDish(activity);
	}

}
