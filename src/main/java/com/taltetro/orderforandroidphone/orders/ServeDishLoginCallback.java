package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class ServeDishLoginCallback implements LoginValidator {
    final OrderDetailActivity activity;

    @Override
    public final boolean validate(String paramString1, String paramString2) {
        if (!OrderDatabase.checkOperator(paramString1, paramString2))
            return false;
        this.activity.operatorId = paramString1;
        // Both run on this thread's looper: progress shows after 2 ms and serving after 10 ms,
        // so the indicator is up first.
        new Handler().postDelayed(new ServeDishProgressRunnable(this), 2L);
        new Handler().postDelayed(new ServeDishSendRunnable(this), 10L);
        // Returns true before either runnable has run.
        return true;
    }

    ServeDishLoginCallback(OrderDetailActivity paramOrderDetailActivity) {
        this.activity = paramOrderDetailActivity;
    }
}
