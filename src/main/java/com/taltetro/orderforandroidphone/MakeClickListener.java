/*
 * Button handler for the order-dish dialog that forwards taps to the static showMakeDialog. Unlike
 * the add and confirm handlers, it hides the keyboard outside the ClickGuard check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MakeClickListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    MakeClickListener(OrderDishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // hideSoftInput runs even on a repeat click here. Only showMakeDialog is guarded by ClickGuard.
        OrderDishDialog.hideSoftInput(this.dialog);
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick())
            OrderDishDialog.showMakeDialog(this.dialog);
    }
}
