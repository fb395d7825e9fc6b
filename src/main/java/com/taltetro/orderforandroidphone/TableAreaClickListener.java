/*
 * Looks up the tapped table area in the pager adapter's areas by its position. It passes that
 * area's trimmed getClsNo, together with the adapter's mode, to the adapter's listener. With no
 * listener set, the tap is only logged.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

final class TableAreaClickListener implements View.OnClickListener {
    final TablePagerAdapter adapter;
    private final int position;

    TableAreaClickListener(TablePagerAdapter paramTablePagerAdapter, int paramInt) {
        this.adapter = paramTablePagerAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        Log.v("onClick -- 桌台区域:", String.valueOf(this.position));
        if (this.adapter.listener != null) {
            String clsNo = this.adapter.areas.get(this.position).getClsNo().trim();
            if (this.adapter.listener != null)
                adapter.listener.onSelect(clsNo, this.adapter.mode);
        }
    }
}
