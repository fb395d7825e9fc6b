package com.taltetro.orderforandroidphone;

import android.view.View;

final class AddDishClickListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    AddDishClickListener(OrderDishDialog paramOrderDishDialog) {
        this.dialog = paramOrderDishDialog;
    }

    @Override
    public final void onClick(View paramView) {
        // The keyboard is hidden before addDish, and neither runs on a repeat click.
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick()) {
            OrderDishDialog.hideSoftInput(this.dialog);
            this.dialog.addDish();
        }
    }
}
