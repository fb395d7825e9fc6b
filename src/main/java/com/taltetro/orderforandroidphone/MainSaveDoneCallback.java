package com.taltetro.orderforandroidphone;

final class MainSaveDoneCallback implements TableActionListener {
	final OrderMainActivity activity;
	MainSaveDoneCallback(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	@Override
	public final void onFinished() {
		// After a table is saved, redraws the order info and the pages.
		activity.refreshOrderInfo();
		activity.pagerAdapter.notifyDataSetChanged();
	}
}
