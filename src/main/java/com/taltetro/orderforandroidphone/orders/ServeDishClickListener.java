/*
 * Uses the same forwarding as PopupServeDishClickListener. Each tap calls
 * OrderDetailActivity.serveDish for the held activity, so both controls share one serve path.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * View click listener that runs serveDish on the activity; the clicked view is ignored.
 */
final class ServeDishClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	ServeDishClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		OrderDetailActivity.serveDish(activity);
	}
}
