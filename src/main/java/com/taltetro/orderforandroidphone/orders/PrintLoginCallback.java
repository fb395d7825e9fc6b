package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class PrintLoginCallback implements LoginValidator {
    final OrderDetailActivity activity;
    private final int position;

    PrintLoginCallback(OrderDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean validate(String password, String pinCode) {
        // Returns false when the operator check fails. Otherwise the action for the position
        // starts on a separate thread, and true returns at once.
        boolean status = true;
        // 验证操作员和密码，根据相关标识调用相关功能
        if (!OrderDatabase.checkOperator(password, pinCode)) {
            status = false;
        } else {
            (new PrintBillThread(this, position)).start();
        }
        return status;
    }
}
