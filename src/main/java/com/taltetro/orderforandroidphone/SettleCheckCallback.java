/*
 * Login check for settling a bill. When OrderDatabase.checkOperator accepts the operator, it
 * starts SettleAuthThread to run printTotalBill. It returns the check result either way.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

/**
 * 校验登录密码回调类
 */
final class SettleCheckCallback implements LoginValidator {
    final MyBillSettleClickListener owner;

    SettleCheckCallback(MyBillSettleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean validate(String operID, String password) {
        boolean valid = OrderDatabase.checkOperator(operID, password);
        if (valid) {
            new SettleAuthThread(this).start();
        }

        return valid;
    }

}
