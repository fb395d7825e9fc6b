/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.openDishWarn, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainDishWarnListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainDishWarnListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the dish warnings screen.
		OrderMainActivity.openDishWarn(activity);
	}
}
