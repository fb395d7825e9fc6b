package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button sets the selected dish quantity to one.
 */
final class SetQuantityOneClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SetQuantityOneClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.changeDishAmount(1);
    }
}
