/*
 * Runnable that, when run, tells the held main activity to begin loading its data through
 * startDataLoad.
 */
package com.taltetro.orderforandroidphone;

final class ActivityInitRunnable implements Runnable {
    final OrderforAndroidPhoneActivity activity;

    ActivityInitRunnable(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startDataLoad();
    }
}
