/*
 * Click handler that asks for an operator login for printing with action code 2, which
 * PrintBillThread maps to printTotalBill.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

/**
 * This button prints the total bill to the kitchen (login action 2).
 */
final class PrintTotalBillClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    PrintTotalBillClickListener(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View v) {
        OrderDetailActivity.loginForPrint(activity, 2);
    }
}
