/*
 * Dialog button handler for the main activity that closes the clicked dialog by cancelling it, so
 * any cancel listener on that dialog also fires.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class MessageDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final OrderforAndroidPhoneActivity activity;

    MessageDialogOkListener(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancels the clicked dialog, whichever button was pressed.
        dialog.cancel();
    }
}
