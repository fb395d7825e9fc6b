/*
 * Operator check before urging a dish. A mismatch returns false with nothing posted. A match
 * records the operator and schedules the progress and urge runnables, each reaching the activity
 * through this callback.
 */
package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class UrgeDishLoginCallback implements LoginValidator {

	final OrderDetailActivity activity;

	UrgeDishLoginCallback(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final boolean validate(String username, String password) {
		boolean authorized = OrderDatabase.checkOperator(username, password);
		if (!authorized) {
            return false;
        }
		activity.operatorId = username;
		// On success, progress is posted at 2 ms and urgeDish at 10 ms on this thread's looper, so
		// progress appears first.
		new Handler().postDelayed(new UrgeDishProgressRunnable(this), 2);
		new Handler().postDelayed(new UrgeDishSendRunnable(this), 10);
		return true;
	}
}
