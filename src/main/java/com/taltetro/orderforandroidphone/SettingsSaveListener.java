/*
 * Connects a save button on the settings screen to the activity's static startSaveSettings. It
 * passes the activity held since construction and ignores the clicked view.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class SettingsSaveListener implements
		View.OnClickListener {
	final SysSettingActivity settingActivity;

	SettingsSaveListener(SysSettingActivity paramSysSettingActivity) {
		this.settingActivity = paramSysSettingActivity;
	}

	/**
	 * Delegates entirely to startSaveSettings on the activity.
	 */
	public void onClick(View paramView) {
		SysSettingActivity.startSaveSettings(this.settingActivity);
	}
}
