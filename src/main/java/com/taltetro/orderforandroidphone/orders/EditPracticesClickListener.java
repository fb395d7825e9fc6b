/*
 * Button handler that opens practice editing by calling the static editPractices with its
 * activity. The clicked view is unused and is not passed to the ClickGuard check.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class EditPracticesClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    EditPracticesClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // Clicks that ClickGuard reports as repeats are ignored, so one tap opens the practice
        // dialog once.
        if (!ClickGuard.isRepeatClick()) {
            OrderDetailActivity.editPractices(activity);
        }
    }
}
