package com.taltetro.orderforandroidphone.orders;

final class DismissProgressRunnable implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Guarded so clearProgress runs only when a dialog was actually showing.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            OrderDetailActivity.clearProgress(activity);
        }
    }

    DismissProgressRunnable(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
