/*
 * Logs the screen's width, height and density, then opens PromotionActivity. The activity given at
 * construction supplies the display metrics and is also the context that starts the new screen.
 * ClickGuard.isRepeatClick alone decides whether the tap opens the screen.
 */
package com.taltetro.orderforandroidphone;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class PromotionOpenListener implements View.OnClickListener {
    /**
     * Supplies both the display metrics that are logged and the context used to start
     * PromotionActivity.
     */
    final OrderforAndroidPhoneActivity activity;

    PromotionOpenListener(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Screen size and density are logged on every tap, repeats included; only opening the
        // screen is guarded.
        Log.v("deviceInfo", this.activity.displayMetrics.widthPixels + "x" + this.activity.displayMetrics.heightPixels + " desityDpi:" + this.activity.displayMetrics.densityDpi);
        if (!ClickGuard.isRepeatClick()) {
            this.activity.startActivity(new Intent(this.activity, PromotionActivity.class));
        }
    }
}
