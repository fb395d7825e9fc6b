/*
 * Calls sendServeDish for the held activity directly. Unlike the login path, it has no operator
 * check and no progress step.
 */
package com.taltetro.orderforandroidphone.orders;

final class ServeDishRunnable
        implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // Serves the selected dish on the thread that runs this runnable.
        OrderDetailActivity.sendServeDish(activity);
    }

    ServeDishRunnable(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
