package com.taltetro.orderforandroidphone.orders;

final class RefreshRunnable
        implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Runs loadLocalOrders on whichever thread executes this runnable.
        activity.loadLocalOrders();
    }

    RefreshRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
