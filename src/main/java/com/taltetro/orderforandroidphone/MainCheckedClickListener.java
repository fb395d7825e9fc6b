package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MainCheckedClickListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainCheckedClickListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	/**
	 * Opens the order detail unless ClickGuard flags the tap as a repeat.
	 */
	public final void onClick(View paramView) {
		//防重复点击
		if (!ClickGuard.isRepeatClick())
			activity.openOrderDetail();
	}
}
