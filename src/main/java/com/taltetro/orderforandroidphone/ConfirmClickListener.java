/*
 * Click handler that hands its DailogCancelTable to the static
 * DailogCancelTable.confirmCancelTable and does nothing else itself.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final DailogCancelTable table;

    ConfirmClickListener(DailogCancelTable table) {
        this.table = table;
    }

    @Override
    public final void onClick(View view) {
        // Delegates entirely to confirmCancelTable on the dialog.
        DailogCancelTable.confirmCancelTable(table);
    }

}
