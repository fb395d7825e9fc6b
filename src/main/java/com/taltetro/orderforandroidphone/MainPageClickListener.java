package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainPageClickListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainPageClickListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	public final void onClick(View paramView) {
		// Passes the clicked view so the activity can tell which page item was tapped.
		OrderMainActivity.handlePageClick(activity, paramView);
	}
}
