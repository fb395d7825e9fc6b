package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button opens the discount selection on the activity.
 */
final class ShowDiscountClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowDiscountClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showDiscountSelection();
    }
}
