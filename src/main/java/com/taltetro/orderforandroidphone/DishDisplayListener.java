/*
 * Records the dish display style chosen in the settings radio group. The small-picture button
 * stores 1 in orderShowWay and the text button stores 2, while any other id leaves the value as it
 * was. Ids are compared through each button's getId, so both buttons must be set before a change
 * arrives.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

final class DishDisplayListener implements RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    DishDisplayListener(SysSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.settingActivity.smallPictureButton.getId())
            this.settingActivity.orderShowWay = "1";
        else if (checkedId == this.settingActivity.textWayButton
                .getId()) {
            this.settingActivity.orderShowWay = "2";
        }

        Log.v("点菜显示方式：", "" + this.settingActivity.orderShowWay);
    }
}
