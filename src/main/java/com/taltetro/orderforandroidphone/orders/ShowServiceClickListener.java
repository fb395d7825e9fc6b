package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button opens the service change dialog on the activity.
 */
final class ShowServiceClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowServiceClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showServiceChangeDialog();
    }
}
