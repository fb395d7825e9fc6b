/*
 * Click listener that opens the company introduction screen from the main activity, but skips the
 * launch when ClickGuard.isRepeatClick() reports the tap as a repeat.
 */
package com.taltetro.orderforandroidphone;

import android.content.Intent;
import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class CompanyIntroOpenListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;

    CompanyIntroOpenListener(OrderforAndroidPhoneActivity orderforAndroidPhoneActivity) {
        this.activity = orderforAndroidPhoneActivity;
    }

    @Override
    public final void onClick(View v) {
        // Without this check, quick repeated taps could start several copies of the intro screen.
        if (!ClickGuard.isRepeatClick()) {
            this.activity.startActivity(new Intent(this.activity, CompanyIntroActivity.class));
        }
    }
}
