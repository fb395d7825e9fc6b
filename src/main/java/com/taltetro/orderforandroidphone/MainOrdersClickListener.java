/*
 * Orders-button handler for the main screen. It calls the activity's openOrderDetail instance
 * method, and the shared static ClickGuard decides whether a tap counts as a repeat.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MainOrdersClickListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainOrdersClickListener(OrderMainActivity paramOrderMainActivity) {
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
