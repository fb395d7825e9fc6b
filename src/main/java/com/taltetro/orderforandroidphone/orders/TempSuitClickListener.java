/*
 * Click handler that forwards each tap to showTempSuitLogin on the held activity, which begins the
 * temporary suit flow.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button shows the activity's action dialog for clearing.
 */
final class TempSuitClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    TempSuitClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.showTempSuitLogin();
    }
}
