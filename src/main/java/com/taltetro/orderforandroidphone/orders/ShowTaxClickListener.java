package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button opens the tax change dialog on the activity.
 */
final class ShowTaxClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowTaxClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showTaxChangeDialog();
    }
}
