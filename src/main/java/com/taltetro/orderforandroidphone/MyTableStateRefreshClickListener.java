/*
 * Click handler that passes the held activity to MyTableStateActivity.reloadTableStates on every
 * click.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MyTableStateRefreshClickListener implements View.OnClickListener {
    final MyTableStateActivity activity;

    MyTableStateRefreshClickListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyTableStateActivity.reloadTableStates(activity);
    }
}
