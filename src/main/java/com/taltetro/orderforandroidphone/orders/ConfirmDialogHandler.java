package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;
import android.os.Message;

/*package*/final class ConfirmDialogHandler extends Handler {
    
    final ConfirmWeightDialog dialog;

    /**
     * Instantiates final handler.
     * 
     * @param confirmWeightDialog
     *            final ConfirmWeightDialog
     */
    ConfirmDialogHandler(final ConfirmWeightDialog confirmWeightDialog) {
        this.dialog = confirmWeightDialog;
    }

    /**
     * Handles messages from background worker thread.
     * 
     * @param msg
     *            Message sent by worker thread.
     */
    @Override
    public final void handleMessage(Message msg) {
        // 0 closes the status dialog. 1 shows an alert using the Bundle's "title" and "msg". 2
        // runs the listener, then closes the dialog. Other codes are ignored.
        switch (msg.what) {
        case 0:
            // Null before the first submission, when no status dialog has been created.
            if (dialog.progressDialog != null)
                dialog.progressDialog.dismiss();
            break;
        case 1:
            dialog.showAlert(msg.getData().getString("title"), msg.getData().getString("msg"));
            break;
        case 2:
            // The listener is optional; the dialog closes either way.
            if (dialog.listener != null) {
                dialog.listener.onComplete();
            }
            dialog.dismiss();
            break;
        }
    }

}
