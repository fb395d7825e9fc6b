/*
 * Click handler that forwards each tap to OrderDetailActivity.transferDish for the held activity,
 * with no repeat-click check.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button transfers the selected dish to another table.
 */
final class TransferDishClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    TransferDishClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.transferDish(activity);
    }
}
