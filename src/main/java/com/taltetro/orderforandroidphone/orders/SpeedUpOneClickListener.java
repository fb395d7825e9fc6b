/*
 * Click handler that forwards each tap to OrderDetailActivity.confirmSpeedUpOne for the held
 * activity. The clicked view is ignored.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button speeds up the selected dish.
 */
final class SpeedUpOneClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SpeedUpOneClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmSpeedUpOne(activity);
    }
}
