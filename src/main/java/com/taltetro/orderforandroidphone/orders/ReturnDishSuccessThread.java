package com.taltetro.orderforandroidphone.orders;

import android.app.AlertDialog;
import android.os.Looper;

import com.taltetro.orderforandroidphone.R;

final class ReturnDishSuccessThread
        extends Thread {
    final DishBackDialog dialog;

    ReturnDishSuccessThread(DishBackDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Shows the success alert from its own looper thread; OK runs ReturnDishConfirmListener, which
     * reports the quantity and dismisses. The loop ends when the alert is dismissed.
     */
    public final void run() {
        Looper.prepare();
        AlertDialog alert = new AlertDialog.Builder(this.dialog.getContext()).setTitle(this.dialog.getContext().getResources().getString(R.string.order_sys_tip_tilte)).setMessage("退菜成功").setPositiveButton(this.dialog.getContext().getResources().getString(R.string.btn_text_ok), new ReturnDishConfirmListener(this)).create();
        alert.setOnDismissListener(new QuitLooperListener());
        alert.show();
        Looper.loop();
    }
}
