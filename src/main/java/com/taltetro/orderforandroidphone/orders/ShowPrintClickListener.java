package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button serves the selected dish.
 */
final class ShowPrintClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowPrintClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.serveDish(activity);
    }
}
