package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button shows the detail information through the activity.
 */
final class ShowDetailClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowDetailClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showDetailInformation();
    }
}
