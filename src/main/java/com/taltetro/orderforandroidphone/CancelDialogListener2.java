package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

/**
 * Closes the alert when 确定 is tapped; onClick uses only the dialog interface passed in.
 */
final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final ShowAlertRunnable dialog;

    CancelDialogListener2(ShowAlertRunnable paramShowAlertRunnable) {
        this.dialog = paramShowAlertRunnable;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface,
                              int paramInt) {
        paramDialogInterface.cancel();
    }
}
