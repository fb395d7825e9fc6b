/*
 * Switches the filter list to type mode. It sets the adapter mode to TYPE and the title to 类别,
 * then notifies the adapter so the list is redrawn.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ShowTypeTabListener implements View.OnClickListener {
    final MyTableStateActivity activity;

    ShowTypeTabListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.typeAdapter.setMode(QueryType.TYPE);
        activity.titleView.setText("类别");
        activity.typeAdapter.notifyDataSetChanged();
    }
}
