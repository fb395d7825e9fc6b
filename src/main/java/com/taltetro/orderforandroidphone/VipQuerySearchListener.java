package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * 会员信息查询事件
 */
final class VipQuerySearchListener implements View.OnClickListener {
    /**
     * 会员信息查询对话框
     */
    final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQuerySearchListener(DialogVipQuery owner) {
        this.owner = owner;
    }

    /**
     * 监听按钮单击事件，开启线程访问服务查询会员信息
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        // startQuery checks the conditions, clears the results, creates the progress dialog and
        // starts a new VipQueryThread; handler message 0 dismisses the dialog.
        DialogVipQuery.startQuery(this.owner);
    }
}
