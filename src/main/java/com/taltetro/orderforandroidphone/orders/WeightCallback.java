package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;

final class WeightCallback implements DiscountCallback {

	final OrderDetailActivity activity;

	WeightCallback(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onValueChanged(float val) {
		// Progress is posted at 2 ms and the weight command at 20 ms on this looper, so progress
		// shows first.
		new Handler().postDelayed(new WeightHandlerRunnable(this), 2);
		new Handler().postDelayed(new WeightUpdateRunnable(this, val), 20);
	}

}
