/*
 * Click handler that opens the filter popup through MyTableStateActivity.showFilterPopup, passing
 * the clicked view along with the held activity.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MyTableStateViewClickListener implements View.OnClickListener {
    final MyTableStateActivity activity;

    MyTableStateViewClickListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyTableStateActivity.showFilterPopup(activity, view);
    }
}
