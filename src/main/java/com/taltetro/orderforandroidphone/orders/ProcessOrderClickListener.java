package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button hands combining dishes over to the activity.
 */
final class ProcessOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ProcessOrderClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.combineDish();
    }
}
