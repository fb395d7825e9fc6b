/*
 * Switches demo mode on the settings screen and updates the server address field to match the
 * chosen mode.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class ServerModeListener implements
        RadioGroup.OnCheckedChangeListener {
    final SysSettingActivity settingActivity;

    ServerModeListener(SysSettingActivity paramSysSettingActivity) {
        this.settingActivity = paramSysSettingActivity;
    }

    public void onCheckedChanged(RadioGroup group,
                                 int checkedId) {
        Log.v("选择演示模式：", checkedId + "");
        // Choosing demo mode stores Y and overwrites the server field with the fixed demo host,
        // discarding whatever address was typed there.
        if (checkedId == this.settingActivity.demonStrateYesButton.getId()) {
            this.settingActivity.demonStrateMode = "Y";
            this.settingActivity.serverIpEdit.setText("demo-host.example");
        } else {
            if (checkedId == this.settingActivity.demonStrateNoButton
                    .getId()) {
                this.settingActivity.demonStrateMode = "N";

                // Leaving demo mode stores N and puts back the ServerIp parameter read through
                // OrderDatabase.getSysParm, with the demo host passed as its second argument. An
                // id matching neither button changes nothing.
                String serverIp = OrderDatabase.getSysParm("ServerIp",
                        "demo-host.example");
                this.settingActivity.serverIpEdit.setText(serverIp);
            }
        }
    }
}
