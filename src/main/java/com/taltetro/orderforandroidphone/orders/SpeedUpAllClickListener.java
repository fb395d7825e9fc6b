/*
 * Click handler that sends each tap to OrderDetailActivity.confirmSpeedUpAll and leaves any
 * confirm step to the activity.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button speeds up the whole order.
 */
final class SpeedUpAllClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SpeedUpAllClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmSpeedUpAll(activity);
    }
}
