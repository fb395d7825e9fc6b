/*
 * Background step that registers this device through OrderDevRegister and collects any message
 * text in a StringBuilder. It then routes on the integer result: 0 closes the progress dialog and
 * opens the order main screen, 2 asks the user to contact the administrator and update the service
 * program, and any other value shows the collected message. An exception closes the dialog and
 * shows the exception class and message.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

final class DeviceRegisterRunnable implements Runnable {
    final OrderforAndroidPhoneActivity activity;
    private final DialogProgress progress;

    DeviceRegisterRunnable(OrderforAndroidPhoneActivity activity, DialogProgress dialogProgress) {
        this.activity = activity;
        this.progress = dialogProgress;
    }

    @Override
    public final void run() {
        StringBuilder messageBuilder = new StringBuilder();
        try {
            int result = new OrderDevRegister(this.activity).registerDevice(null, messageBuilder);
            Log.v("deviceRegister_result", String.valueOf(result));
            if (result == 0) {
                this.progress.dismiss();
                OrderforAndroidPhoneActivity.openOrderMain(this.activity);
                return;
            }
            if (result == 2) {
                OrderforAndroidPhoneActivity.showMessageDialog(this.activity, "温馨提示", "您好，请联系系统管理员！\n更新服务程序后再登录!");
            } else {
                this.progress.dismiss();
                OrderforAndroidPhoneActivity.showMessageDialog(this.activity, "", messageBuilder.toString());
            }
        } catch (Exception e) {
            this.progress.dismiss();
            messageBuilder.append(e.getClass()).append(e.getMessage());
            OrderforAndroidPhoneActivity.showMessageDialog(this.activity, "程序异常", messageBuilder.toString());
        } finally {
            // On the result 2 path the dialog is not dismissed earlier, so this check is what
            // closes it there.
            if (this.progress.isShowing()) {
                this.progress.dismiss();
            }
        }
    }
}
