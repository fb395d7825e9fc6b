package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class VipQueryAlertOkListener implements DialogInterface.OnClickListener {
    final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQueryAlertOkListener(DialogVipQuery owner) {
        this.owner = owner;
    }

    /**
     * 监听OK按钮的点击事件，关闭当前提示信息对话框
     *
     * @param dialog 错误提示对话框接口
     * @param which 触发事件按钮ID
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancels only the alert passed in; the query dialog stays open.
        dialog.cancel();
    }
}
