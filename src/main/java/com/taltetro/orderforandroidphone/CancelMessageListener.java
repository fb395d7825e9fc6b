/*
 * Button handler for the alert built by ShowMessageRunnable. A press cancels the dialog it belongs
 * to, which closes the message.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

/**
 * 取消提示框
 */
final class CancelMessageListener implements
        DialogInterface.OnClickListener {
    final ShowMessageRunnable alert;

    CancelMessageListener(ShowMessageRunnable alert) {
        this.alert = alert;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.cancel();
    }
}
