package com.taltetro.orderforandroidphone;

import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {
    final OrderDishDialog dialog;

    DialogDismissListener2(OrderDishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses the dialog unless ClickGuard reports this click as a repeat.
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick())
            this.dialog.dismiss();
    }
}
