/*
 * Operator check before serving a dish. On a match it records the operator and schedules two steps
 * on a Handler bound to the calling thread, so that thread must have a looper.
 */
package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class ServeDishLoginCallback implements LoginValidator {
    final OrderDetailActivity activity;

    @Override
    public final boolean validate(String number, String password) {
        // A failed check stores nothing and posts nothing.
        if (!OrderDatabase.checkOperator(number, password))
            return false;
        this.activity.operatorId = number;
        // Both run on this thread's looper: progress shows after 2 ms and serving after 10 ms,
        // so the indicator is up first.
        new Handler().postDelayed(new ServeDishProgressRunnable(this), 2L);
        new Handler().postDelayed(new ServeDishSendRunnable(this), 10L);
        // Returns true before either runnable has run.
        return true;
    }

    ServeDishLoginCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
