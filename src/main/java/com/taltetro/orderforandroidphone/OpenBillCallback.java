/*
 * Login check used before opening a table's bill. It validates the operator with
 * OrderDatabase.checkOperator. On success, it starts MyBillActivity with the current table's order
 * id as the tableNo extra, and it returns the check result either way.
 */
package com.taltetro.orderforandroidphone;

import android.content.Intent;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

/**
 * 打开账单密码确认回调函数
 */
final class OpenBillCallback implements LoginValidator {
    final MyTableStateActivity activity;

    OpenBillCallback(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validate(String operID, String password) {
        boolean valid = OrderDatabase.checkOperator(operID, password);

        if (valid) {
            // 跳转到账单界面
            Intent intent = new Intent(activity, MyBillActivity.class);
            // currentTable is set by TableSelectCallback when a table is picked.
            intent.putExtra("tableNo", activity.currentTable.getOrderId());
            activity.startActivity(intent);
        }
        return valid;
    }
}
