package com.taltetro.orderforandroidphone;

import android.widget.RadioGroup;

final class LoginModeListener implements
        RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    LoginModeListener(SysSettingActivity paramSysSettingActivity) {
        this.settingActivity = paramSysSettingActivity;
    }

    public final void onCheckedChanged(RadioGroup paramRadioGroup,
                                       int paramInt) {
        // Stores N or Y as strings; any other checked id leaves needLoginForMyBill unchanged.
        if (paramInt == R.id.radioViewDirect)
            this.settingActivity.needLoginForMyBill = "N";
        else if (paramInt == R.id.radioNeedLogin)
            this.settingActivity.needLoginForMyBill = "Y";
    }
}
