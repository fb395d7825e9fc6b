package com.taltetro.orderforandroidphone;

final class MyBillRefreshRunnable implements Runnable {
    final MyBillActivity activity;

    MyBillRefreshRunnable(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Progress updates are skipped when no progress dialog is currently set on the activity.
        if (activity.progressDialog != null) {
            activity.progressDialog.updateMessage(activity.progressMessage);
            activity.progressDialog.updateProgress(activity.progress);
        }
    }
}
