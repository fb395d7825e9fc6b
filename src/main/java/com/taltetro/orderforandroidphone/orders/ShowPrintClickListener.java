package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button opens printing through the activity.
 */
final class ShowPrintClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowPrintClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showPrint();
    }
}
