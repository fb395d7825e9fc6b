/*
 * Closes the settings screen. It first hides the soft keyboard using the server IP field's window
 * token, then finishes SysSettingActivity.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CloseSettingListener implements View.OnClickListener {
    final SysSettingActivity settingActivity;

    CloseSettingListener(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) settingActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                settingActivity.serverIpEdit.getWindowToken(), 0);
        settingActivity.finish();
    }
}
