/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.cancelTable, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainCancelTableListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainCancelTableListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the cancel-table dialog.
		OrderMainActivity.cancelTable(activity);
	}
}
