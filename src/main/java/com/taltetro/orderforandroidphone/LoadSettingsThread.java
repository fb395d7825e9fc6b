package com.taltetro.orderforandroidphone;

/**
 * Runs testConnection on a separate thread, not the caller's.
 */
final class LoadSettingsThread extends Thread {
    final SysSettingActivity settingActivity;

    LoadSettingsThread(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run() {
        SysSettingActivity.testConnection(this.settingActivity);
    }
}
