/*
 * Operator check in front of the two print actions. On success it hands its action code to a new
 * PrintBillThread, which reaches the activity through this callback.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class PrintLoginCallback implements LoginValidator {
    final OrderDetailActivity activity;
    /**
     * Action code passed unchanged to PrintBillThread, where only 1 and 2 do anything.
     */
    private final int action;

    PrintLoginCallback(OrderDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final boolean validate(String number, String password) {
        // Returns false when the operator check fails. Otherwise the print action
        // starts on a separate thread, and true returns at once.
        boolean status = true;
        // 验证操作员和密码，根据相关标识调用相关功能
        if (!OrderDatabase.checkOperator(number, password)) {
            status = false;
        } else {
            (new PrintBillThread(this, action)).start();
        }
        return status;
    }
}
