package com.taltetro.orderforandroidphone;

import android.view.View;

final class DialogSaveListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    DialogSaveListener(OrderDishDialog paramOrderDishDialog) {
        this.dialog = paramOrderDishDialog;
    }

    @Override
    public final void onClick(View paramView) {
        // syncDishes runs even on a repeat click here. Only submitOrder is guarded by ClickGuard.
        OrderDishDialog.syncDishes(this.dialog);
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick())
            OrderDishDialog.submitOrder(this.dialog);
    }
}
