/*
 * Click handler that passes each tap to OrderDetailActivity.confirmPresent, which takes over the
 * confirm step. The clicked view is not used.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button presents or cancels presenting the selected dish.
 */
final class PresentClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PresentClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmPresent(activity);
    }
}
