/*
 * Click handler bound to one OrderDishDialog. ClickGuard.isRepeatClick takes no arguments, so the
 * clicked view plays no part in deciding whether the spell dialog opens.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * Runs showSpellDialog on the dialog unless ClickGuard reports the click as a repeat.
 */
final class SpellClickListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    SpellClickListener(OrderDishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick())
            this.dialog.showSpellDialog();
    }
}
