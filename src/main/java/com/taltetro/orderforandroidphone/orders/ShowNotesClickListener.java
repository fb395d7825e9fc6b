package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button opens the remark entry on the activity.
 */
final class ShowNotesClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ShowNotesClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        activity.addRemark();
    }
}
