/*
 * Runnable that closes the activity's shared progress dialog. The null check covers the case where
 * the show runnable never created it.
 */
package com.taltetro.orderforandroidphone;

final class ProgressDialogDismissRunnable implements Runnable {
    final OrderforAndroidPhoneActivity activity;

    ProgressDialogDismissRunnable(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }
}
