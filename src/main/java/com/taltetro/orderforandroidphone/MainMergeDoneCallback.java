/*
 * Callback given to the merge-table flow. onFinished refreshes the order info and only then
 * notifies pagerAdapter, both on whichever thread calls it.
 */
package com.taltetro.orderforandroidphone;

final class MainMergeDoneCallback implements TableActionListener {
	final OrderMainActivity activity;
	MainMergeDoneCallback(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	@Override
	public final void onFinished() {
		// After a table is closed, redraws the order info and the pages.
		activity.refreshOrderInfo();
		activity.pagerAdapter.notifyDataSetChanged();
	}
}
