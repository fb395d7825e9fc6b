/*
 * Adapts SimpleCallback for an OrderDetailActivity, so that finishing the awaited operation
 * redraws that activity's table.
 */
package com.taltetro.orderforandroidphone.orders;

final class ActivityRefreshCallback implements SimpleCallback {

	final OrderDetailActivity activity;

	ActivityRefreshCallback(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onComplete() {
		activity.refreshTable();
	}

}
