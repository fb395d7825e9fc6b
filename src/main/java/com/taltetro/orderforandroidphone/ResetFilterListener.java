/*
 * Closes the filter popup, then calls filterTables with no query type and an empty key.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ResetFilterListener implements View.OnClickListener {
    final MyTableStateActivity activity;

    ResetFilterListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyTableStateActivity.dismissFilterPopup(activity);
        MyTableStateActivity.filterTables(activity, null, "");
    }
}
