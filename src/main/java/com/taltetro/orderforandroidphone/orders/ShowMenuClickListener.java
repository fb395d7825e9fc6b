package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button opens the ingredient selection on the activity.
 */
final class ShowMenuClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowMenuClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.addIngredient();
    }
}
