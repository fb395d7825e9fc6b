/*
 * Closes the cancel-table dialog it holds. It runs nothing else, so a tap here never sends
 * anything to the server.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class CancelTableCloseListener implements View.OnClickListener {
    final DailogCancelTable table;

    CancelTableCloseListener(DailogCancelTable table) {
        this.table = table;
    }

    @Override
    public final void onClick(View view) {
        // Closes the dialog without confirming anything.
        this.table.dismiss();

    }
}
