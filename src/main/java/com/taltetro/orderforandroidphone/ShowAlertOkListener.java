/*
 * Button handler for the alert built by ShowAlertRunnable. It keeps a reference to that runnable
 * but closes the dialog through cancel, so the button index is never checked.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

/**
 * Closes the alert when 确定 is tapped; onClick uses only the dialog interface passed in.
 */
final class ShowAlertOkListener implements DialogInterface.OnClickListener {
    final ShowAlertRunnable owner;

    ShowAlertOkListener(ShowAlertRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        dialog.cancel();
    }
}
