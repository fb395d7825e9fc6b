/*
 * Calls MyBillActivity.startBillQuery for the held activity on a click, unless ClickGuard reports
 * the click as a repeat. This keeps quick double taps from starting duplicate queries.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MyBillRefreshClickListener implements View.OnClickListener {
    final MyBillActivity activity;

    MyBillRefreshClickListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickGuard.isRepeatClick()) {
            MyBillActivity.startBillQuery(activity);
        }
    }
}
