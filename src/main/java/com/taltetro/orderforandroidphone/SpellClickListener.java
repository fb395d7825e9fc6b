package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * Runs showSpellDialog on the dialog unless ClickGuard reports the click as a repeat.
 */
final class SpellClickListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    SpellClickListener(OrderDishDialog paramOrderDishDialog) {
        this.dialog = paramOrderDishDialog;
    }

    @Override
    public final void onClick(View paramView) {
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick())
            this.dialog.showSpellDialog();
    }
}
