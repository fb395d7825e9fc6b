/*
 * Connects a connection-test button on the settings screen to the activity's static
 * startTestConnection. It passes the activity held since construction and ignores the clicked
 * view.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class SettingsTestListener implements
		View.OnClickListener {
	final SysSettingActivity settingActivity;

	SettingsTestListener(SysSettingActivity paramSysSettingActivity) {
		this.settingActivity = paramSysSettingActivity;
	}

	/**
	 * Delegates entirely to startTestConnection on the activity.
	 */
	public void onClick(View paramView) {
		SysSettingActivity.startTestConnection(this.settingActivity);
	}
}
