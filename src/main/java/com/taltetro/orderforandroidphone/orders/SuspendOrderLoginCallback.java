/*
 * Operator check before suspending the order. A match records the operator, and when no progress
 * dialog is open it shows progress and starts MarkItemsThread with this callback, so that thread
 * can reach the activity.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class SuspendOrderLoginCallback implements LoginValidator {
    final OrderDetailActivity activity;

    @Override
    public final boolean validate(String number, String password) {
        // A mismatch returns false before operatorId is touched.
        if (!OrderDatabase.checkOperator(number, password)) {
            return false;
        }
        activity.operatorId = number;
        // Returns false when progressDialog is already set, though operatorId is stored.
        if (activity.progressDialog == null) {
            activity.showProgress();
            // Unlike PlaceOrderLoginCallback, this thread marks unsent items before refreshing.
            new MarkItemsThread(this).start();
            return true;
        }
        return false;
    }

    SuspendOrderLoginCallback(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
