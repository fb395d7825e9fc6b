/*
 * Close button handler for the dish-ordering dialog. It dismisses rather than cancels, so only
 * dismiss listeners on that dialog run.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class OrderDishCloseListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    OrderDishCloseListener(OrderDishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses the dialog unless ClickGuard reports this click as a repeat.
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick())
            this.dialog.dismiss();
    }
}
