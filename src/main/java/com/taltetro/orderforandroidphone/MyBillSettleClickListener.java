/*
 * Settles the bill on a click that ClickGuard does not report as a repeat. When the app's
 * loginMode is 0, it starts SettleBillThread at once. Otherwise a LoginDialog must first accept an
 * operator through SettleCheckCallback, which then runs printTotalBill.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MyBillSettleClickListener implements View.OnClickListener {
    final MyBillActivity activity;

    MyBillSettleClickListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickGuard.isRepeatClick()) {
            if (activity.app.loginMode == 0) {
                // 未启用密码确认
                new SettleBillThread(this).start();
            } else {
                new LoginDialog(activity, new SettleCheckCallback(this)).show();
            }
        }
    }
}
