/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.openTableState, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainTableStateListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainTableStateListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the table states screen.
		OrderMainActivity.openTableState(activity);
	}
}
