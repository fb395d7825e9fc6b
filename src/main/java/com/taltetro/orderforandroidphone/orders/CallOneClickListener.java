/*
 * Button handler that sends every tap to the static confirmCallOne for its activity. The clicked
 * view is unused, and no repeat-click check is made.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button calls up the selected held dish.
 */
final class CallOneClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CallOneClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmCallOne(activity);
    }
}
