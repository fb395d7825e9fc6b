package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainResetListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainResetListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the VIP query dialog.
		OrderMainActivity.openVipQuery(activity);
	}
}
