/*
 * Operator check run before an order is committed. A matching operator and password are stored on
 * the activity as operatorId. Then a progress indicator is shown and LoginCommitOrderThread is
 * started with this callback, which gives that thread its way back to the activity.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class PlaceOrderLoginCallback implements LoginValidator {
    final OrderDetailActivity activity;

    @Override
    public final boolean validate(String number, String password) {
        if (!OrderDatabase.checkOperator(number, password)) {
            return false;
        }
        // operatorId is stored even when false is returned below.
        activity.operatorId = number;
        // Starts the commit only if progressDialog is null; otherwise returns false for a valid
        // operator.
        if (activity.progressDialog == null) {
            activity.showProgress();
            new LoginCommitOrderThread(this).start();
            return true;
        }
        return false;
    }

    PlaceOrderLoginCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
