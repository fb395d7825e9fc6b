/*
 * Click handler for the confirm button of the dialog built by MyBillAlertRunnable; a click cancels
 * the dialog, which closes it.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class AlertCancelListener implements DialogInterface.OnClickListener {
    final MyBillAlertRunnable owner;

    AlertCancelListener(MyBillAlertRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
