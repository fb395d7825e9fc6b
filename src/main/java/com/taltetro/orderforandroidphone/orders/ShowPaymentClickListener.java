package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button starts checkout through the activity.
 */
final class ShowPaymentClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowPaymentClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.doCheckout();
    }
}
