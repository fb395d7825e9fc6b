/*
 * Tap handler for one row of the download list. Each instance captures its row position at
 * creation; a click stores it as the adapter's selectedIndex and then asks the adapter to rebind
 * its rows.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class DownRowClickListener implements View.OnClickListener {
    final DownListAdapter adapter;
    private final int position;

    DownRowClickListener(DownListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Redraws every row, so the old highlight clears and the tapped row is highlighted.
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
