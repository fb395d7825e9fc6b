/*
 * Maps the bill total-amount radio choice to a flag on the settings activity. The show button
 * stores Y in showMyBillTotal, the hide button stores N, and any other id leaves the value
 * unchanged.
 */
package com.taltetro.orderforandroidphone;

import android.widget.RadioGroup;

final class BillTotalAmtListener implements
        RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    BillTotalAmtListener(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public final void onCheckedChanged(RadioGroup group,
                                       int checkedId) {
        if (checkedId == R.id.rdBillShowTotalAmt)
            this.settingActivity.showMyBillTotal = "Y";
        else if (checkedId == R.id.rdBillHiddenTotalAmt)
            this.settingActivity.showMyBillTotal = "N";
    }
}
