/*
 * Login check that, for a valid operator id and password, stores both on the application object.
 * It then starts the thread that matches the activity's loginStage: 1 opens system settings, 2
 * opens the system download screen, and 3 runs the connect-or-order flow.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class LoginCallback implements LoginValidator {
    final OrderforAndroidPhoneActivity activity;

    LoginCallback(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean validate(String operatorId, String operatorPassword) {
        boolean success = true;
        if (OrderDatabase.checkOperator(operatorId, operatorPassword)) {
            this.activity.extApp.operatorId = operatorId;
            this.activity.extApp.operatorPassword = operatorPassword;
            // Any other stage still returns true but starts no thread.
            if (this.activity.loginStage == 1) {
                new LoginModeOneThread(this).start();
            } else if (this.activity.loginStage == 2) {
                new LoginModeTwoThread(this).start();
            } else if (this.activity.loginStage == 3) {
                new LoginModeThreeThread(this).start();
            }
        } else {
            // A failed check stores nothing and starts no thread.
            success = false;
        }
        return success;
    }
}
