package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainPrintListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainPrintListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the change-table dialog.
		OrderMainActivity.exchangeTable(activity);
	}
}
