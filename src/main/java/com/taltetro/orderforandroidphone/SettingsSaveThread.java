/*
 * Worker thread that performs one settings save. Each instance holds its activity and calls the
 * static saveSettings once when it is started.
 */
package com.taltetro.orderforandroidphone;

/**
 * Runs saveSettings on a separate thread, not the caller's.
 */
final class SettingsSaveThread extends Thread {
    final SysSettingActivity settingActivity;

    SettingsSaveThread(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run() {
        SysSettingActivity.saveSettings(this.settingActivity);
    }

}
