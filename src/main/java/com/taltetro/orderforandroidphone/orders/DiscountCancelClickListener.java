/*
 * Dismisses its DiscountDialog on click without calling DiscountDialog.confirmDiscount.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class DiscountCancelClickListener implements View.OnClickListener {
    final DiscountDialog dialog;

    DiscountCancelClickListener(DiscountDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismiss();
    }
}
