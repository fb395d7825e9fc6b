/*
 * Click handler for suspending the whole order. It filters repeat taps through ClickGuard, then
 * calls suspendOrder on the held activity on the UI thread that delivered the click.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class SuspendOrderClickListener implements View.OnClickListener {

	final OrderDetailActivity activity;

	SuspendOrderClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
    public final void onClick(View v) {
    	// Taps that the click guard reports as repeats are dropped, so suspendOrder is not
    	// triggered twice.
    	if(ClickGuard.isRepeatClick()){
    		return;
    	}
		activity.suspendOrder();
	}
}
