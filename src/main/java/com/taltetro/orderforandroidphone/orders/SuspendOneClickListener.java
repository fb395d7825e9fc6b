/*
 * Click handler that forwards each tap to OrderDetailActivity.toggleSuspendOne for the held
 * activity, with no repeat-click check.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button holds or releases the selected unsent dish.
 */
final class SuspendOneClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SuspendOneClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.toggleSuspendOne(activity);
    }
}
