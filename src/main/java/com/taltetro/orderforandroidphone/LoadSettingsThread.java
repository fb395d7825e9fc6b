package com.taltetro.orderforandroidphone;

/**
 * Runs loadSettings on a separate thread, not the caller's.
 */
final class LoadSettingsThread extends Thread {
    final SysSettingActivity settingActivity;

    LoadSettingsThread(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run() {
        this.settingActivity.loadSettings();
    }
}
