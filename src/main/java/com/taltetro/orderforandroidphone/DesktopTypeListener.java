package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

final class DesktopTypeListener implements
        RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    DesktopTypeListener(SysSettingActivity paramSysSettingActivity) {
        this.settingActivity = paramSysSettingActivity;
    }

    public void onCheckedChanged(RadioGroup paramRadioGroup,
                                 int paramInt) {
        Log.v("桌台类别显示方式：", paramInt + "");
        // customerButton maps to orderBillMode 1 and operButton maps to 0, kept as strings; any
        // other checked id leaves it unchanged.
        if (paramInt == this.settingActivity.customerButton.getId()) {
            this.settingActivity.orderBillMode = "1";
        } else {
            if (paramInt == this.settingActivity.operButton
                    .getId()) {
                this.settingActivity.orderBillMode = "0";
            }
        }
    }
}
