/*
 * Button handler that forwards every tap to chooseEatMethod on its order detail activity. The
 * clicked view is not used, and no repeat-click check is made.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button starts choosing the eat method before submitting.
 */
final class ChooseEatMethodClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ChooseEatMethodClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.chooseEatMethod();
    }
}
