/*
 * Button handler that sends every tap to the static editQuantity for its activity. The clicked
 * view is unused, and no repeat-click check is made.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button edits the selected dish quantity through the activity.
 */
final class EditQuantityClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    EditQuantityClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.editQuantity(activity);
    }
}
