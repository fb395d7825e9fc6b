/*
 * Shows a modal 提示 alert with the MyTableStateActivity's message and one 确定 button, handled by
 * MyTableStateAlertCancelListener. It builds views, so it must run on the UI thread.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;

/**
 * 显示消息提示框
 */
final class MyTableStateAlertRunnable implements Runnable {
    final MyTableStateActivity activity;

    MyTableStateAlertRunnable(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 提示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // message is read at run time. The dialog is not cancelable, so back cannot dismiss it;
        // only the button closes it.
        builder.setTitle("提示").setMessage(activity.message).setCancelable(false)
                .setPositiveButton("确定", new MyTableStateAlertCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}
