/*
 * Starts bill pre-printing from the bill screen after a guard against repeated taps. Depending on
 * the application's loginMode, it either runs prePrintBill at once on a PrePrintBillThread or
 * shows a LoginDialog. That dialog's PrePrintCheckCallback starts PrePrintAuthThread when the
 * check succeeds.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MyBillPrePrintClickListener implements View.OnClickListener {
    final MyBillActivity activity;

    MyBillPrePrintClickListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickGuard.isRepeatClick()) {
            // Mode 0 starts bill loading at once; any other value first asks for an operator
            // password, and loading starts only after the check passes.
            if (activity.app.loginMode == 0) {
                // 未启用密码确认
                new PrePrintBillThread(this).start();
            } else {
                // 启用密码确认
                new LoginDialog(activity, new PrePrintCheckCallback(this)).show();
            }
        }
    }
}
