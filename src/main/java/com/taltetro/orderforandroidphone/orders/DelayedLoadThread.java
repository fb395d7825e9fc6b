/*
 * Waits 100 ms on a background thread, then calls OrderDetailActivity.downloadOrders with the
 * stored activity and fromMain flag. If the sleep is interrupted, the stack trace is printed and
 * the download still runs.
 */
package com.taltetro.orderforandroidphone.orders;

final class DelayedLoadThread
        extends Thread {
    final OrderDetailActivity activity;
    private final boolean fromMain;

    public final void run() {
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OrderDetailActivity.downloadOrders(activity, fromMain);
    }

    DelayedLoadThread(OrderDetailActivity activity, boolean fromMain) {
        super();
        this.activity = activity;
        this.fromMain = fromMain;
    }
}
