/*
 * Click handler for the place-order button. It asks ClickGuard whether the tap is a repeat, and if
 * it is not, it calls placeOrder on the OrderDetailActivity it was given.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class PlaceOrderClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	PlaceOrderClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		// Taps that the click guard flags as repeats are ignored, so placeOrder runs once per
		// accepted tap.
		if(ClickGuard.isRepeatClick()){
        	return;
        }
		activity.placeOrder();
	}

}
