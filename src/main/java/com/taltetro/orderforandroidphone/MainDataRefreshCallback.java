/*
 * When loading completes, refreshes the main screen's order info first and then notifies its pager
 * adapter so the pages redraw.
 */
package com.taltetro.orderforandroidphone;

final class MainDataRefreshCallback implements Listener {
	final OrderMainActivity activity;
	MainDataRefreshCallback(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	@Override
	public final void onComplete() {
		activity.refreshOrderInfo();
		activity.pagerAdapter.notifyDataSetChanged();
	}
}
