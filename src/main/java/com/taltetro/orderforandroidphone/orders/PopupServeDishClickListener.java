/*
 * Click handler on the popup's serve control. It forwards each tap to
 * OrderDetailActivity.serveDish for the held activity and ignores the clicked view.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button serves the selected dish.
 */
final class PopupServeDishClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PopupServeDishClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.serveDish(activity);
    }
}
