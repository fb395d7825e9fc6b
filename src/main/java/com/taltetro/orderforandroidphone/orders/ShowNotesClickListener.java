package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button calls up the selected held dish.
 */
final class ShowNotesClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowNotesClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmCallOne(activity);
    }
}
