/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.exchangeTable, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainExchangeTableListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainExchangeTableListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the change-table dialog.
		OrderMainActivity.exchangeTable(activity);
	}
}
