/*
 * Open-table button handler for the main screen. It calls the activity's openAddDialog instance
 * method directly, guarded by the same static ClickGuard check that the order-dish handlers use.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MainOpenTableClickListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainOpenTableClickListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	public final void onClick(View paramView) {
		// A tap that ClickGuard reports as a repeat is dropped, so the add dialog is not opened
		// twice.
		if (!ClickGuard.isRepeatClick())
			activity.openAddDialog();
	}
}
