/*
 * On a successful open, reloads the main screen's order info and then notifies its pager adapter
 * so every page redraws with it.
 */
package com.taltetro.orderforandroidphone;

final class MainOrderRefreshCallback implements OpenSuccessListener {
	final OrderMainActivity activity;
	MainOrderRefreshCallback(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	@Override
	public final void onSuccess() {
		activity.refreshOrderInfo();
		activity.pagerAdapter.notifyDataSetChanged();
	}
}
