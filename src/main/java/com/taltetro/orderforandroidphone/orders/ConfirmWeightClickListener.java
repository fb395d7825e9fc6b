package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button confirms the weight of the selected dish.
 */
final class ConfirmWeightClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ConfirmWeightClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmWeight(activity);
    }
}
