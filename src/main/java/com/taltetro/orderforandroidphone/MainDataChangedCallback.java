/*
 * On a successful open, reloads the main screen's order info and then tells its pager adapter the
 * data changed, so the pages redraw with it.
 */
package com.taltetro.orderforandroidphone;

final class MainDataChangedCallback implements OpenSuccessListener {
	final OrderMainActivity activity;
	MainDataChangedCallback(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	@Override
	public final void onSuccess() {
		activity.refreshOrderInfo();
		activity.pagerAdapter.notifyDataSetChanged();
	}
}
