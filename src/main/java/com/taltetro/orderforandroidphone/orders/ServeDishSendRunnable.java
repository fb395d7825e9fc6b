/*
 * Second delayed step of ServeDishLoginCallback. It reaches the activity through the callback and
 * sends the serve request.
 */
package com.taltetro.orderforandroidphone.orders;

final class ServeDishSendRunnable
        implements Runnable {
    final ServeDishLoginCallback owner;

    ServeDishSendRunnable(ServeDishLoginCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        // Posted 10 ms after login, after the progress runnable at 2 ms.
        OrderDetailActivity.sendServeDish(this.owner.activity);
    }
}
