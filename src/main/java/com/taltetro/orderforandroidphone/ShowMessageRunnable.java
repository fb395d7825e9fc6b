/*
 * Shows a non-cancelable alert on SysSettingActivity with the given title and message. Back
 * presses and outside taps do not close it. Only the OK button closes it, through
 * CancelMessageListener, which cancels the dialog.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;

final class ShowMessageRunnable implements Runnable {
    final SysSettingActivity settingActivity;
    private final String title;
    private final String message;

    ShowMessageRunnable(SysSettingActivity paramSysSettingActivity,
                        String title, String message) {
        settingActivity = paramSysSettingActivity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        AlertDialog.Builder alert = new AlertDialog.Builder(
                settingActivity);
        alert.setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("确定", new CancelMessageListener(this));

        alert.create().show();
    }
}
