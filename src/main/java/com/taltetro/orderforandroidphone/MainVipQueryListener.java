/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.openVipQuery, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainVipQueryListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainVipQueryListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the VIP query dialog.
		OrderMainActivity.openVipQuery(activity);
	}
}
