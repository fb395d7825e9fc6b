/*
 * Login check that verifies the operator through OrderDatabase. When the check passes, it blanks
 * the stored operator id and password on the application object instead of saving them.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class LoginClearCallback implements LoginValidator {
    final OrderforAndroidPhoneActivity activity;

    LoginClearCallback(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean validate(String operatorId, String operatorPassword) {
        boolean success = true;
        if (OrderDatabase.checkOperator(operatorId, operatorPassword)) {
            this.activity.extApp.operatorId = "";
            this.activity.extApp.operatorPassword = "";
        } else {
            // A failed check leaves the stored credentials untouched.
            success = false;
        }
        return success;
    }
}
