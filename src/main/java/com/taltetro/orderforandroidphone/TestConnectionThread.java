/*
 * Worker thread that runs one connection test. Each instance calls the static testConnection for
 * its activity once when started, and does no exception handling of its own.
 */
package com.taltetro.orderforandroidphone;

/**
 * Runs testConnection on a separate thread, not the caller's.
 */
final class TestConnectionThread extends Thread {
    final SysSettingActivity settingActivity;

    TestConnectionThread(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void run() {
        SysSettingActivity.testConnection(this.settingActivity);
    }
}
