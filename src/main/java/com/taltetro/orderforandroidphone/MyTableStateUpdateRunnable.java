package com.taltetro.orderforandroidphone;

final class MyTableStateUpdateRunnable implements Runnable {
    final MyTableStateActivity activity;

    MyTableStateUpdateRunnable(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skips the update when no progress dialog is set; message and percent come from the
        // activity's fields.
        if (activity.progressDialog != null) {
            activity.progressDialog.updateMessage(activity.progressMessage);
            activity.progressDialog.updateProgress(activity.progressPercent);
        }
    }
}
