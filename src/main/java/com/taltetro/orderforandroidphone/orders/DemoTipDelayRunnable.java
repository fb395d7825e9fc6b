/*
 * Reaches the activity through the click listener and its DemoModeCheckRunnable, then calls
 * loadOrdersFor(activity, true).
 */
package com.taltetro.orderforandroidphone.orders;

final class DemoTipDelayRunnable implements Runnable {
    final DemoTipClickListener owner;

    public final void run() {
        OrderDetailActivity.loadOrdersFor(owner.owner.activity, true);
    }

    DemoTipDelayRunnable(DemoTipClickListener owner) {
        super();
        this.owner = owner;
    }
}
