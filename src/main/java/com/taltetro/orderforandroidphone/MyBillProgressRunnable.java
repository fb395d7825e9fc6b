/*
 * Copies the bill screen's progressMessage and progress fields into its progress dialog. It reads
 * them at the moment it runs, not when it is created.
 */
package com.taltetro.orderforandroidphone;

final class MyBillProgressRunnable implements Runnable {
    final MyBillActivity activity;

    MyBillProgressRunnable(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Progress updates are skipped when no progress dialog is currently set on the activity.
        if (activity.progressDialog != null) {
            activity.progressDialog.setMessageText(activity.progressMessage);
            activity.progressDialog.setProgressValue(activity.progress);
        }
    }
}
