package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainFilterListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainFilterListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	public final void onClick(View paramView) {
		// Opens the modify-table dialog.
		OrderMainActivity.modifyTable(activity);
	}
}
