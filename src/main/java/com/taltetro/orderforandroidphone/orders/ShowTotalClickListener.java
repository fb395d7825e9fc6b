package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button speeds up the whole order.
 */
final class ShowTotalClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowTotalClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmSpeedUpAll(activity);
    }
}
