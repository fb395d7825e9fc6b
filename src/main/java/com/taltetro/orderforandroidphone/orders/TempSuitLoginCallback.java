/*
 * Operator check before the temporary suit dialog. On a match it builds TempSuitDialog over the
 * activity's current orderItems, attaches a SelectionDoneCallback that links back to this
 * callback, and shows the dialog. Unlike the other login callbacks here, it leaves operatorId
 * unchanged.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class TempSuitLoginCallback implements LoginValidator {
    final OrderDetailActivity activity;

    TempSuitLoginCallback(OrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final boolean validate(String number, String password) {
        // A failed operator check returns false and opens nothing.
        boolean status = true;
        // 验证操作员和密码，根据相关标识调用相关功能
        if (!OrderDatabase.checkOperator(number, password)) {
            status = false;
        } else {
            // The temporary suit dialog opens only after the operator and password pass.
            TempSuitDialog setMealDialog = new TempSuitDialog(activity, activity.orderItems);
            setMealDialog.setListener(new SelectionDoneCallback(this));
            setMealDialog.show();
        }
        return status;
    }

}
