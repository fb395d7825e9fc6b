/*
 * Forwards each tap, together with the tapped view, to the static
 * OrderDetailActivity.showMorePopup for the held activity.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * Passes the clicked view to showMorePopup, which anchors the popup on it.
 */
final class ShowMoreClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	ShowMoreClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		OrderDetailActivity.showMorePopup(activity, v);
	}
}
