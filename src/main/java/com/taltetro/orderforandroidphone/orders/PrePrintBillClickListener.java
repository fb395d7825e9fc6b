/*
 * Click handler that starts the operator login for printing with action code 1, which
 * PrintBillThread later maps to prePrintBill.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button pre-prints the bill (login action 1).
 */
final class PrePrintBillClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PrePrintBillClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.loginForPrint(activity, 1);
    }
}
