package com.taltetro.orderforandroidphone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardListener3 implements View.OnClickListener {
	final SysSettingActivity settingActivity;

	HideKeyboardListener3(SysSettingActivity paramSysSettingActivity) {
		this.settingActivity = paramSysSettingActivity;
	}

	/**
	 * Hides the keyboard using the focused view's token, so some view must have focus when this is
	 * tapped.
	 */
	public final void onClick(View paramView) {
		((InputMethodManager) settingActivity
				.getSystemService("input_method"))
				.hideSoftInputFromWindow(
						settingActivity.getCurrentFocus()
								.getWindowToken(), 0);
	}
}
