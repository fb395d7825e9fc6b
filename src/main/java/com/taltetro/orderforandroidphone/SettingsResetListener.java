package com.taltetro.orderforandroidphone;

import android.view.View;

final class SettingsResetListener implements
		View.OnClickListener {
	final SysSettingActivity settingActivity;

	SettingsResetListener(SysSettingActivity paramSysSettingActivity) {
		this.settingActivity = paramSysSettingActivity;
	}

	/**
	 * Delegates entirely to startTestConnection on the activity.
	 */
	public void onClick(View paramView) {
		SysSettingActivity.startTestConnection(this.settingActivity);
	}
}
