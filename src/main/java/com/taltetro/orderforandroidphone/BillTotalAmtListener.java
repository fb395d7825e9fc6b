package com.taltetro.orderforandroidphone;

import android.widget.RadioGroup;

final class BillTotalAmtListener implements
        RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    BillTotalAmtListener(SysSettingActivity paramSysSettingActivity) {
        this.settingActivity = paramSysSettingActivity;
    }

    public final void onCheckedChanged(RadioGroup paramRadioGroup,
                                       int paramInt) {
        // Stores Y or N as strings; any other checked id leaves showMyBillTotal as it was.
        if (paramInt == R.id.rdBillShowTotalAmt)
            this.settingActivity.showMyBillTotal = "Y";
        else if (paramInt == R.id.rdBillHiddenTotalAmt)
            this.settingActivity.showMyBillTotal = "N";
    }
}
