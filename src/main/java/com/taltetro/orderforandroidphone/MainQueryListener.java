package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainQueryListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainQueryListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Runs the dish query when clicked.
		OrderMainActivity.runQuery(activity);
	}
}
