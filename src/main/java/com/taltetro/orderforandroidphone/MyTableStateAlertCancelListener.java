/*
 * Confirm-button handler for the dialog built by MyTableStateAlertRunnable; a click cancels the
 * dialog, which closes it.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class MyTableStateAlertCancelListener implements DialogInterface.OnClickListener {
    final MyTableStateAlertRunnable owner;

    MyTableStateAlertCancelListener(MyTableStateAlertRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
