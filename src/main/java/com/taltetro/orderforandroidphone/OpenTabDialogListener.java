/*
 * Opens a DialogUseTab from the settings screen, ignoring repeat clicks. It attaches a
 * TabSelectedCallback so the chosen value is written back into the activity's useTableEdit field.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;
import com.taltetro.orderforandroidphone.orders.DialogUseTab;

final class OpenTabDialogListener implements View.OnClickListener {
    final SysSettingActivity settingActivity;

    OpenTabDialogListener(SysSettingActivity paramSysSettingActivity) {
        settingActivity = paramSysSettingActivity;
    }

    @Override
    public final void onClick(View paramView) {
        if (ClickGuard.isRepeatClick()) {
            return;
        }
        DialogUseTab tab = new DialogUseTab(
                settingActivity);
        tab.listener = new TabSelectedCallback(this);
        tab.show();
    }
}
