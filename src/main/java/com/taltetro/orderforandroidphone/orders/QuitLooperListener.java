/*
 * Ends a worker thread's message loop, either from a dialog's dismiss or when it is posted as a
 * delayed runnable.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;
import android.os.Looper;

/**
 * Made on a worker thread that runs its own looper for an alert or a toast; ends that loop once the
 * alert is dismissed, or when run after the toast's time.
 */
final class QuitLooperListener implements DialogInterface.OnDismissListener, Runnable {
    /**
     * Read at construction, so this is the creating thread's looper. That thread must already have
     * called Looper.prepare.
     */
    private final Looper looper = Looper.myLooper();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        looper.quit();
    }

    @Override
    public final void run() {
        looper.quit();
    }
}
