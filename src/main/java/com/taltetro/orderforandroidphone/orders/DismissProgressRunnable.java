package com.taltetro.orderforandroidphone.orders;

final class DismissProgressRunnable implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Guarded so afterProgressDismiss runs only when a dialog was actually showing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            OrderDetailActivity.afterProgressDismiss(activity);
        }
    }

    DismissProgressRunnable(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
