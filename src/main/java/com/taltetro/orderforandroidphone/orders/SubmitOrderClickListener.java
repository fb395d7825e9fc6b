package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button starts choosing the eat method before submitting.
 */
final class SubmitOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SubmitOrderClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.chooseEatMethod();
    }
}
