package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

/**
 * Sets owner.queryType to HOME or UNION to follow the radio button checked in the member query
 * dialog. Any other id leaves the previous type, and that value is what the next query uses.
 */
final class VipQueryRadioListener implements RadioGroup.OnCheckedChangeListener {
    final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQueryRadioListener(DialogVipQuery owner) {
        this.owner = owner;
    }

    /**
     * 监听会员查询方式（HOME、UNION）的选择
     *
     * @param group 按钮组
     * @param checkedId 选中的按钮ID
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.v("桌台类别显示方式：", checkedId + "");

        if (checkedId == this.owner.homeRadio.getId()) {
            this.owner.queryType = VipQueryType.HOME;
        } else if (checkedId == this.owner.unionRadio.getId())
            this.owner.queryType = VipQueryType.UNION;
    }
}
