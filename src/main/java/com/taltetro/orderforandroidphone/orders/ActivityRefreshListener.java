/*
 * Relays order-confirmation events to the OrderDetailActivity it holds, which then refreshes its
 * table each time one arrives.
 */
package com.taltetro.orderforandroidphone.orders;

final class ActivityRefreshListener implements OnOrderConfirmedListener {

	final OrderDetailActivity activity;

	ActivityRefreshListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onOrderConfirmed() {
		// refresh this activity
		activity.refreshTable();
	}

}
