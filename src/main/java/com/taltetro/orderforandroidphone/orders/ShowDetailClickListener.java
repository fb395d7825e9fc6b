package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button confirms the weight of the selected dish.
 */
final class ShowDetailClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowDetailClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmWeight(activity);
    }
}
