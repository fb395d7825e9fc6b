/*
 * Hides the soft keyboard on the settings screen when a view is tapped. The activity supplies the
 * input method service and the tapped view supplies the window token. A flags value of 0 adds no
 * extra conditions to the hide request.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SettingHideKeyboardListener implements View.OnClickListener {
	final SysSettingActivity settingActivity;

	SettingHideKeyboardListener(SysSettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	/**
	 * Hides the keyboard using the tapped view's window, so it works when no view has focus (touch
	 * mode).
	 */
	public final void onClick(View view) {
		((InputMethodManager) settingActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						view.getWindowToken(), 0);
	}
}
