package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button opens the amount change dialog on the activity.
 */
final class ShowTotalClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowTotalClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showAmountChangeDialog();
    }
}
