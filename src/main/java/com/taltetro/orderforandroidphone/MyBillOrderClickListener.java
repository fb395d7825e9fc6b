package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MyBillOrderClickListener implements View.OnClickListener {
    final MyBillActivity activity;

    MyBillOrderClickListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickGuard.isRepeatClick()) {
            // Mode 0 starts bill loading at once; any other value first asks for an operator
            // password, and loading starts only after the check passes.
            if (activity.app.loginMode == 0) {
                // 未启用密码确认
                new MyBillLoadThread(this).start();
            } else {
                // 启用密码确认
                new LoginDialog(activity, new PasswordCheckCallback(this)).show();
            }
        }
    }
}
