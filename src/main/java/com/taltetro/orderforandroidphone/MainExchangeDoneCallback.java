/*
 * Callback given to the change-table flow. onFinished refreshes the order info and only then
 * notifies pagerAdapter, both on whichever thread calls it.
 */
package com.taltetro.orderforandroidphone;

final class MainExchangeDoneCallback implements TableActionListener {
	final OrderMainActivity activity;
	MainExchangeDoneCallback(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	@Override
	public final void onFinished() {
		// After a table is saved, redraws the order info and the pages.
		activity.refreshOrderInfo();
		activity.pagerAdapter.notifyDataSetChanged();
	}
}
