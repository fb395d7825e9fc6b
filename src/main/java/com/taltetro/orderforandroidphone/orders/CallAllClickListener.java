/*
 * Button handler that sends every tap to the static confirmCallAll for its activity. The clicked
 * view is unused, and no repeat-click check is made.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button calls up all held dishes of the table.
 */
final class CallAllClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CallAllClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmCallAll(activity);
    }
}
