package com.taltetro.orderforandroidphone.orders;

/**
 * Runnable wrapper that refreshes the activity's payment status when it is executed.
 */
final class ActivityUpdateRunnable implements Runnable {

	final OrderDetailActivity activity;

	ActivityUpdateRunnable(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public void run() {
		OrderDetailActivity.refreshPayStatus(activity);
	}

}
