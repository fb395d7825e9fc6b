package com.taltetro.orderforandroidphone.orders;

final class DelayedUnlockRunnable
        implements Runnable {
    final ServeDishLoginCallback owner;

    DelayedUnlockRunnable(ServeDishLoginCallback delayedLoginCallback) {
        this.owner = delayedLoginCallback;
    }

    public final void run() {
        // Posted 10 ms after login, after the progress runnable at 2 ms.
        OrderDetailActivity.sendServeDish(this.owner.activity);
    }
}
