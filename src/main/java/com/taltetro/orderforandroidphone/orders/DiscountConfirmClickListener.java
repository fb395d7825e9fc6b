/*
 * Passes a click to the static DiscountDialog.confirmDiscount, along with the dialog this listener
 * was built for.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class DiscountConfirmClickListener implements View.OnClickListener {
    final DiscountDialog dialog;

    DiscountConfirmClickListener(DiscountDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        DiscountDialog.confirmDiscount(dialog);
    }
}
