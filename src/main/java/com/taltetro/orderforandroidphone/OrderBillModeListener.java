/*
 * Maps the settings screen's two radio buttons to its orderBillMode field. It compares the checked
 * id with each button's runtime id rather than with fixed resource ids, so both buttons must be
 * set before a change fires.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

final class OrderBillModeListener implements
        RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    OrderBillModeListener(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public void onCheckedChanged(RadioGroup group,
                                 int checkedId) {
        // Logs every checked id at verbose level, including ids that match neither button.
        Log.v("桌台类别显示方式：", checkedId + "");
        // customerButton maps to orderBillMode 1 and operButton maps to 0, kept as strings; any
        // other checked id leaves it unchanged.
        if (checkedId == this.settingActivity.customerButton.getId()) {
            this.settingActivity.orderBillMode = "1";
        } else {
            if (checkedId == this.settingActivity.operButton
                    .getId()) {
                this.settingActivity.orderBillMode = "0";
            }
        }
    }
}
