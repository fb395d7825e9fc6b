/*
 * Refreshes the table-state screen's progress dialog. Because the fields are read only when it
 * runs, the dialog shows their values at that moment, not the values at creation.
 */
package com.taltetro.orderforandroidphone;

final class MyTableStateProgressRunnable implements Runnable {
    final MyTableStateActivity activity;

    MyTableStateProgressRunnable(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skips the update when no progress dialog is set; message and percent come from the
        // activity's fields.
        if (activity.progressDialog != null) {
            activity.progressDialog.setMessageText(activity.progressMessage);
            activity.progressDialog.setProgressValue(activity.progressPercent);
        }
    }
}
