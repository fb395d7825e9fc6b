package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button holds or releases the selected unsent dish.
 */
final class ShowServiceClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowServiceClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.toggleSuspendOne(activity);
    }
}
