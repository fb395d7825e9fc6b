package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * Passes the clicked view to toggleDishStatus, so the activity can tell which view was tapped.
 */
final class ActivityViewClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	ActivityViewClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		OrderDetailActivity.toggleDishStatus(activity, v);
	}
}
