/*
 * Click handler for the refresh button. After the ClickGuard repeat check, it reloads the
 * activity's orders through the static loadOrdersFor, on the UI thread that delivered the click.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class RefreshOrdersClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	RefreshOrdersClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		// Repeated taps are dropped. loadOrdersFor always receives false here.
		if(ClickGuard.isRepeatClick()){
			return;
        }
		OrderDetailActivity.loadOrdersFor(activity, false);
	}
}
