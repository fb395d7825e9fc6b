/*
 * Maps the order-screen total-amount radio choice to showOrderedTotal on the settings activity.
 * The show button stores Y, the hide button stores N, and any other id leaves the value unchanged.
 */
package com.taltetro.orderforandroidphone;

import android.widget.RadioGroup;

final class OrderTotalAmtListener implements
        RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    OrderTotalAmtListener(SysSettingActivity paramSysSettingActivity) {
        this.settingActivity = paramSysSettingActivity;
    }

    public final void onCheckedChanged(RadioGroup group,
                                       int checkedId) {
        if (checkedId == R.id.rdOrderShowTotalAmt)
            this.settingActivity.showOrderedTotal = "Y";
        else if (checkedId == R.id.rdOrderHiddenTotalAmt)
            this.settingActivity.showOrderedTotal = "N";
    }
}
