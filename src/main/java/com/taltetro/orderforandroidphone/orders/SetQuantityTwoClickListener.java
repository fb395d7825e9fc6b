package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button sets the selected dish quantity to two.
 */
final class SetQuantityTwoClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    SetQuantityTwoClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.changeDishAmount(2);
    }
}
