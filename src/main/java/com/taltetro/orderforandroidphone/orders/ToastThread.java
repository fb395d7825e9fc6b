package com.taltetro.orderforandroidphone.orders;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

final class ToastThread
        extends Thread {
    final DishBackDialog owner;
    private final String message;

    ToastThread(DishBackDialog paramDishBackDialog, String paramString) {
        this.owner = paramDishBackDialog;
        this.message = paramString;
    }

    /**
     * Toast needs a looper on this thread; Looper.loop() then blocks, so the thread keeps running
     * after the toast.
     */
    public final void run() {
        Looper.prepare();
        Toast localToast = Toast.makeText(this.owner.getContext(), this.message, Toast.LENGTH_LONG);
        localToast.setGravity(Gravity.CENTER, 0, 0);
        localToast.show();
        Looper.loop();
    }
}
