package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button shows the order summary through the activity.
 */
final class ShowSummaryClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowSummaryClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showSummaryInformation();
    }
}
