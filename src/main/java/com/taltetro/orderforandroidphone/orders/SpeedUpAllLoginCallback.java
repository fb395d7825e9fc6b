/*
 * Operator check before speeding up the whole order. A match records the operator on the activity
 * and schedules the progress and speed-up runnables, which reach the activity through this
 * callback. A mismatch returns false and schedules nothing.
 */
package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class SpeedUpAllLoginCallback implements LoginValidator {

	final OrderDetailActivity activity;

	SpeedUpAllLoginCallback(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final boolean validate(String username, String password) {
		boolean authorized = OrderDatabase.checkOperator(username, password);
		if (!authorized) {
            return false;
        }
		activity.operatorId = username;
		// Same order as UrgeDishLoginCallback: progress is posted at 2 ms, then speedUpAll at
		// 10 ms, both on this thread's looper.
		new Handler().postDelayed(new SpeedUpAllProgressRunnable(this), 2);
		new Handler().postDelayed(new SpeedUpAllSendRunnable(this), 10);
		return true;
	}
}
