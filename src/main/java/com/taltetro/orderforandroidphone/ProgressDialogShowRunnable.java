/*
 * Runnable that creates the activity's shared progress dialog on first use, shows it with the
 * progress bar hidden, and fills in the init title and the wait message.
 */
package com.taltetro.orderforandroidphone;

final class ProgressDialogShowRunnable implements Runnable {
    final OrderforAndroidPhoneActivity activity;

    ProgressDialogShowRunnable(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Reusing an existing dialog keeps one instance, which ProgressDialogDismissRunnable can
        // later close.
        if (this.activity.progressDialog == null) {
            this.activity.progressDialog = new DialogProgress(this.activity);
        }
        this.activity.progressDialog.show();
        this.activity.progressDialog.hideProgressBar();
        this.activity.progressDialog.setTitleText(this.activity.getResources().getString(R.string.main_init_message));
        this.activity.progressDialog.setMessageText(this.activity.getResources().getString(R.string.dlg_wait_message));
    }
}
