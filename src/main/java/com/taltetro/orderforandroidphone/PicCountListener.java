/*
 * Stores how many pictures a page shows, as chosen in the settings radio group. The 4-picture
 * button sets showPicCount to 4 and the 9-picture button sets it to 9. Any other id keeps the old
 * value, and the result is logged either way.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

final class PicCountListener implements
		RadioGroup.OnCheckedChangeListener {
	final SysSettingActivity settingActivity;

	PicCountListener(SysSettingActivity paramSysSettingActivity) {
		this.settingActivity = paramSysSettingActivity;
	}

	public void onCheckedChanged(RadioGroup group,
								 int checkedId) {
        if (checkedId == this.settingActivity.show4PicButton.getId())
            this.settingActivity.showPicCount = "4";
        else if (checkedId == this.settingActivity.show9PicButton.getId()) {
            this.settingActivity.showPicCount = "9";
        }

        Log.v("每页显示图片数量：", "" + this.settingActivity.showPicCount);
	}
}
