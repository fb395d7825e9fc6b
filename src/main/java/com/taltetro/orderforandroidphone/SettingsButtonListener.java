package com.taltetro.orderforandroidphone;

import android.view.View;

final class SettingsButtonListener implements
		View.OnClickListener {
	final SysSettingActivity settingActivity;

	SettingsButtonListener(SysSettingActivity paramSysSettingActivity) {
		this.settingActivity = paramSysSettingActivity;
	}

	/**
	 * Delegates entirely to saveSettings on the activity.
	 */
	public void onClick(View paramView) {
		this.settingActivity.saveSettings();
	}
}
