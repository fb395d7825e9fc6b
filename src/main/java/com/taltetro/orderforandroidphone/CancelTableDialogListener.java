/*
 * Dialog button handler that cancels the dialog it is attached to, closing it without any further
 * action.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class CancelTableDialogListener implements
        DialogInterface.OnClickListener {
    final DailogCancelTable table;

    CancelTableDialogListener(DailogCancelTable table) {
        this.table = table;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
