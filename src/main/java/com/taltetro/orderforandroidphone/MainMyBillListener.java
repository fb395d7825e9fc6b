/*
 * Main-screen button handler that ignores the clicked view and forwards each tap to
 * OrderMainActivity.openMyBill, without a repeat check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainMyBillListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainMyBillListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens my bill.
		OrderMainActivity.openMyBill(activity);
	}
}
