package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainExitListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainExitListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// The search keyboard is hidden before the screen finishes.
		OrderMainActivity.hideSearchKeyboard(activity);
		activity.finish();
	}
}
