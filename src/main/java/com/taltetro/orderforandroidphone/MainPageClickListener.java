package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainPageClickListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainPageClickListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	public final void onClick(View paramView) {
		// Shows the more-functions popup, placed against the clicked view.
		OrderMainActivity.showMorePopup(activity, paramView);
	}
}
