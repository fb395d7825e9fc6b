package com.taltetro.orderforandroidphone.orders;

final class ReloadRunnable
        implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Serves the selected dish on the thread that runs this runnable.
        OrderDetailActivity.sendServeDish(activity);
    }

    ReloadRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
