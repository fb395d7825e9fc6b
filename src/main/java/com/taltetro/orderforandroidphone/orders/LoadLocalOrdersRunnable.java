/*
 * Wraps the activity's loadLocalOrders in a Runnable so it can be handed to a thread or handler.
 */
package com.taltetro.orderforandroidphone.orders;

final class LoadLocalOrdersRunnable
        implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Runs loadLocalOrders on whichever thread executes this runnable.
        activity.loadLocalOrders();
    }

    LoadLocalOrdersRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
