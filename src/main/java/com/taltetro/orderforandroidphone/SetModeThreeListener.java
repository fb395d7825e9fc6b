/*
 * Click handler that sets login stage 3 and runs the login check, leading to the connect-or-order
 * flow. Taps flagged by ClickGuard as repeats are ignored.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class SetModeThreeListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;

    SetModeThreeListener(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickGuard.isRepeatClick()) {
            this.activity.loginStage = 3;
            OrderforAndroidPhoneActivity.checkLoginAndEnter(this.activity);
        }
    }
}
