package com.taltetro.orderforandroidphone.orders;

final class ReloadRunnable
        implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Reloads on the thread that runs this runnable.
        OrderDetailActivity.reloadData(activity);
    }

    ReloadRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
