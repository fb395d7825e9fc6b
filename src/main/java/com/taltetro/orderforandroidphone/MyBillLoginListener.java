/*
 * Keeps the settings screen's needLoginForMyBill field in step with a two-option radio group:
 * viewing directly or requiring a login.
 */
package com.taltetro.orderforandroidphone;

import android.widget.RadioGroup;

final class MyBillLoginListener implements
        RadioGroup.OnCheckedChangeListener {
    /**
     * The settings screen whose field is written. Nothing is saved here.
     */
    final SysSettingActivity settingActivity;

    MyBillLoginListener(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onCheckedChanged(RadioGroup group,
                                       int checkedId) {
        // Stores N or Y as strings; any other checked id leaves needLoginForMyBill unchanged.
        if (checkedId == R.id.radioViewDirect)
            this.settingActivity.needLoginForMyBill = "N";
        else if (checkedId == R.id.radioNeedLogin)
            this.settingActivity.needLoginForMyBill = "Y";
    }
}
