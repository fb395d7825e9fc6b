package com.taltetro.orderforandroidphone.orders;

import android.app.AlertDialog;
import android.os.Looper;

import com.taltetro.orderforandroidphone.R;

final class AlertThread
        extends Thread {
    final DishBackDialog dialog;
    private final String title;
    private final String content;

    AlertThread(DishBackDialog dialog, String title, String content) {
        this.dialog = dialog;
        this.title = title;
        this.content = content;
    }

    /**
     * Shows the alert from a worker thread with its own looper; OK only closes it, and the loop
     * ends when the alert is dismissed.
     */
    public final void run() {
        Looper.prepare();
        AlertDialog alert = new AlertDialog.Builder(this.dialog.getContext()).setTitle(this.title).setMessage(this.content).setPositiveButton(this.dialog.getContext().getResources().getString(R.string.btn_text_ok), null).create();
        alert.setOnDismissListener(new QuitLooperListener());
        alert.show();
        Looper.loop();
    }
}
