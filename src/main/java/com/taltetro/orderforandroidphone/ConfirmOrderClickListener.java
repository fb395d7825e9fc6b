/*
 * Confirm-button handler, built once per order-dish dialog. A click that ClickGuard accepts hides
 * the keyboard and then confirms the order. A repeat click does nothing at all.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    ConfirmOrderClickListener(OrderDishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Both calls run only on a non-repeat click, with hideSoftInput always before confirmOrder.
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick()) {
            OrderDishDialog.hideSoftInput(this.dialog);
            this.dialog.confirmOrder();
        }
    }
}
