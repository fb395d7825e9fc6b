/*
 * After a set dish is saved, redraws the main screen's pages, reloads its order info and clears
 * the search text.
 */
package com.taltetro.orderforandroidphone;

final class MainSuitSavedCallback implements OnSuitSavedListener {
	final OrderMainActivity activity;
	MainSuitSavedCallback(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	@Override
	public final void onSaved() {
		activity.pagerAdapter.notifyDataSetChanged();
		activity.refreshOrderInfo();
		activity.searcher.setText("");
	}
}
