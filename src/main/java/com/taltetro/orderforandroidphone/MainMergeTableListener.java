/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.mergeTable, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainMergeTableListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainMergeTableListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the merge-table dialog.
		OrderMainActivity.mergeTable(activity);
	}
}
