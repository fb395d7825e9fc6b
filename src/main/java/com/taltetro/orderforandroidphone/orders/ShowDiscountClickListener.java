package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button starts the whole-order discount on the activity.
 */
final class ShowDiscountClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowDiscountClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.confirmDiscount(activity);
    }
}
