/*
 * Switches the filter list to area mode. It sets the adapter mode to AREA and the title to 区域,
 * then notifies the adapter so the list is redrawn.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ShowAreaTabListener implements View.OnClickListener {
    final MyTableStateActivity activity;

    ShowAreaTabListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.typeAdapter.setMode(QueryType.AREA);
        activity.titleView.setText("区域");
        activity.typeAdapter.notifyDataSetChanged();
    }
}
