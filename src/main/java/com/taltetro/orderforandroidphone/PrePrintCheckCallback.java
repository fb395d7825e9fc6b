/*
 * Password check the login dialog uses before pre-printing. It asks the database whether the
 * operator id and password match.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

/**
 * 校验登录密码回调类
 */
final class PrePrintCheckCallback implements LoginValidator {
    final MyBillPrePrintClickListener owner;

    PrePrintCheckCallback(MyBillPrePrintClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean validate(String operID, String password) {
        // The bill is prepared on a worker thread only when the operator check passes.
        boolean valid = OrderDatabase.checkOperator(operID, password);

        // A failed check starts nothing; false is returned to the caller unchanged.
        if (valid) {
            // The thread starts before the method returns, so pre-printing may already be running
            // while the dialog handles the result.
            new PrePrintAuthThread(this).start();
        }

        return valid;
    }
}
