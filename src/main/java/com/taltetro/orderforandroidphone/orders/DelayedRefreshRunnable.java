package com.taltetro.orderforandroidphone.orders;

final class DelayedRefreshRunnable
        implements Runnable {
    final ServeDishLoginCallback owner;

    DelayedRefreshRunnable(ServeDishLoginCallback delayedLoginCallback) {
        this.owner = delayedLoginCallback;
    }

    public final void run() {
        // Runs first, ahead of DelayedUnlockRunnable's reload.
        this.owner.activity.showProgress();
    }
}
