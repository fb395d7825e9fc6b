/*
 * Receives an entered discount value and schedules two delayed runnables: one shows progress, the
 * next sends the value. Each no-argument Handler binds to the calling thread's Looper, so the
 * caller's thread must have one.
 */
package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;

final class DiscountEnteredCallback implements DiscountCallback {

	final OrderDetailActivity activity;

	DiscountEnteredCallback(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final void onValueChanged(float val) {
		// Progress is posted at 2 ms and the weight command at 20 ms on this looper, so progress
		// shows first.
		new Handler().postDelayed(new DiscountProgressRunnable(this), 2);
		new Handler().postDelayed(new DiscountSendRunnable(this, val), 20);
	}

}
