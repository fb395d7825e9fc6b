/*
 * Builds and shows a non-cancelable alert on SysDownActivity with the given title and message.
 * Back presses and outside taps cannot close it; only the OK button, handled by
 * ShowAlertOkListener, can. Being a Runnable, it can be posted to the UI thread, where dialogs are
 * shown.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;

final class ShowAlertRunnable implements Runnable {
    final SysDownActivity activity;
    private final String title;
    private final String message;

    ShowAlertRunnable(SysDownActivity activity, String title,
                      String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定",
                        new ShowAlertOkListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
