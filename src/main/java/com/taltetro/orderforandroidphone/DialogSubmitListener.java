package com.taltetro.orderforandroidphone;

import android.view.View;

final class DialogSubmitListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    DialogSubmitListener(OrderDishDialog paramOrderDishDialog) {
        this.dialog = paramOrderDishDialog;
    }

    @Override
    public final void onClick(View paramView) {
        // Dishes are synced before addDish, and neither runs on a repeat click.
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick()) {
            OrderDishDialog.syncDishes(this.dialog);
            this.dialog.addDish();
        }
    }
}
