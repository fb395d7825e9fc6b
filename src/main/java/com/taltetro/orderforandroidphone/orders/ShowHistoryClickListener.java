package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button shows the taste history through the activity.
 */
final class ShowHistoryClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowHistoryClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showTasteHistory();
    }
}
