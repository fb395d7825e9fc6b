/*
 * Click handler that hands its DailogCancelTable to the static DailogCancelTable.showTableChooser
 * and does nothing else itself.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class TableClickListener implements View.OnClickListener {
    final DailogCancelTable table;

    TableClickListener(DailogCancelTable table) {
        this.table = table;
    }

    @Override
    public final void onClick(View paramView) {
        // Delegates entirely to showTableChooser on the dialog.
        DailogCancelTable.showTableChooser(table);
    }
}
