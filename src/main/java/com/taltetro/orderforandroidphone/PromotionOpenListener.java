package com.taltetro.orderforandroidphone;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class PromotionOpenListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;

    PromotionOpenListener(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Screen size and density are logged on every tap, repeats included; only opening the
        // screen is guarded.
        Log.v("deviceInfo", new StringBuilder(String.valueOf(String.valueOf(this.activity.displayMetrics.widthPixels))).append("x").append(String.valueOf(this.activity.displayMetrics.heightPixels)).append(" desityDpi:").append(String.valueOf(this.activity.displayMetrics.densityDpi)).toString());
        if (!ClickGuard.isRepeatClick()) {
            this.activity.startActivity(new Intent(this.activity, PromotionActivity.class));
        }
    }
}
