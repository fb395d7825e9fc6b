/*
 * Posted task that dismisses SysDownActivity's progress dialog only if it is still showing, so a
 * repeated run does nothing.
 */
package com.taltetro.orderforandroidphone;

final class DismissDialogRunnable implements Runnable {
    final SysDownActivity activity;

    DismissDialogRunnable(SysDownActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void run() {
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }

}
