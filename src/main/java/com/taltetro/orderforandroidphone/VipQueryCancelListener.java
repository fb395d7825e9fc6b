package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * Dismisses the member-information query dialog when its cancel button is clicked; no other state
 * of the dialog is reset here.
 */
final class VipQueryCancelListener implements View.OnClickListener {
    final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQueryCancelListener(DialogVipQuery owner) {
        this.owner = owner;
    }

    /**
     * 监听取消按钮的点击事件，取消查看会员信息（关闭会员信息查询对话框）
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
