/*
 * Forwards a tap to the order-dish dialog it was built with. If ClickGuard does not report a
 * repeat, it hides the soft keyboard and then calls addDish.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class AddDishClickListener implements View.OnClickListener {
    final OrderDishDialog dialog;

    AddDishClickListener(OrderDishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden before addDish, and neither runs on a repeat click.
        if (!com.taltetro.orderforandroidphone.common.ClickGuard.isRepeatClick()) {
            OrderDishDialog.hideSoftInput(this.dialog);
            this.dialog.addDish();
        }
    }
}
