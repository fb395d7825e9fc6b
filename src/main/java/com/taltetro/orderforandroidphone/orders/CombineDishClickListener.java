/*
 * Button handler that forwards every tap to combineDish on its order detail activity. The clicked
 * view is unused, and no repeat-click check is made.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button hands combining dishes over to the activity.
 */
final class CombineDishClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CombineDishClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.combineDish();
    }
}
