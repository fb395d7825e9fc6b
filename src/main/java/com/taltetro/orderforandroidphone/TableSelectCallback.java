/*
 * Stores the chosen table as the activity's currentTable, which opening a bill later reads, then
 * branches on its print count. A count of 1 opens the add-dish dialog, counts 2 to 5 call
 * openMyBill, and any other count only stores the table.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderHeader;

final class TableSelectCallback implements OnTableSelectListener {
    final MyTableStateActivity activity;

    TableSelectCallback(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTableSelected(OrderHeader table) {
        activity.currentTable = table;
        switch (table.getPrintCount()) {
            case 1:
                MyTableStateActivity.showAddDishDialog(activity);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                MyTableStateActivity.openMyBill(activity);
                break;
        }
    }
}
