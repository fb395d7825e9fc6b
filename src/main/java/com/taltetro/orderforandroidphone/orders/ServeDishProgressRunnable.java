/*
 * First delayed step of ServeDishLoginCallback. It reaches the activity through the callback and
 * shows its progress indicator.
 */
package com.taltetro.orderforandroidphone.orders;

final class ServeDishProgressRunnable
        implements Runnable {
    final ServeDishLoginCallback owner;

    ServeDishProgressRunnable(ServeDishLoginCallback callback) {
        this.owner = callback;
    }

    public final void run() {
        // Runs first, ahead of ServeDishSendRunnable's serve request.
        this.owner.activity.showProgress();
    }
}
