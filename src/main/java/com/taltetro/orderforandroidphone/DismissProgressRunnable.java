/*
 * Task that dismisses SysSettingActivity's progress dialog without checking its state, so
 * progressDialog must be set before it runs.
 */
package com.taltetro.orderforandroidphone;

/**
 * 关闭进度条
 */
final class DismissProgressRunnable implements Runnable {
    final SysSettingActivity settingActivity;

    DismissProgressRunnable(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run() {
        settingActivity.progressDialog.dismiss();
    }
}
