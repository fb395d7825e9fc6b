package com.taltetro.orderforandroidphone.orders;

final class RefreshRunnable
        implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Runs saveOrder on whichever thread executes this runnable.
        activity.saveOrder();
    }

    RefreshRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
