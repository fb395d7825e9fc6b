/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.modifyTable, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainModifyTableListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainModifyTableListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	public final void onClick(View paramView) {
		// Opens the modify-table dialog.
		OrderMainActivity.modifyTable(activity);
	}
}
