package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

final class ToastThread
        extends Thread {
    final DishBackDialog owner;
    private final String message;

    ToastThread(DishBackDialog owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Toast needs a looper on this thread; Looper.loop() then blocks until the long toast's 3.5 s
     * on screen and its fade-out have passed.
     */
    public final void run() {
        Looper.prepare();
        Toast toast = Toast.makeText(this.owner.getContext(), this.message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        new Handler().postDelayed(new QuitLooperListener(), 5000L);
        Looper.loop();
    }
}
