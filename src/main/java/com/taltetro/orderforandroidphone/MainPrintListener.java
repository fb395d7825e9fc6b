package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainPrintListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainPrintListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Prints the current order when clicked.
		OrderMainActivity.printOrder(activity);
	}
}
