/*
 * Commit step of the login path for placing an order. The activity is reached through the owning
 * PlaceOrderLoginCallback, and an interrupted sleep is printed before the commit still goes ahead.
 */
package com.taltetro.orderforandroidphone.orders;

final class LoginCommitOrderThread extends Thread {
    final PlaceOrderLoginCallback owner;

    public final void run() {
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Commits the order from this worker thread after a 100 ms pause.
        OrderDetailActivity.commitOrder(owner.activity);
    }

    LoginCommitOrderThread(PlaceOrderLoginCallback owner) {
        super();
        this.owner = owner;
    }
}
