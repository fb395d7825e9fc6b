package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

final class TableAreaClickListener implements View.OnClickListener {
    final TablePagerAdapter tableArea;
    private final int position;

    TableAreaClickListener(TablePagerAdapter paramTablePagerAdapter, int paramInt) {
        this.tableArea = paramTablePagerAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        Log.v("onClick -- 桌台区域:", String.valueOf(this.position));
        // Passes the area's trimmed getClsNo value and the adapter's mode to the listener. Nothing
        // happens when no listener is set.
        if (this.tableArea.listener != null) {
            String clsNo = this.tableArea.areas.get(this.position).getClsNo().trim();
            if (this.tableArea.listener != null)
                tableArea.listener.onSelect(clsNo, this.tableArea.mode);
        }
    }
}
