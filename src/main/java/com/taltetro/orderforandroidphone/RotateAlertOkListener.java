package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class RotateAlertOkListener implements DialogInterface.OnClickListener {
    final DialogRotateDish owner;

    /**
     * 构造方法
     * @param owner 转菜对话框
     */
    RotateAlertOkListener(DialogRotateDish owner) {
        this.owner = owner;
    }

    /**
     * 监听OK按钮单击事件，关闭对话框
     *
     * @param dialog 对话框接口
     * @param whichButton 按钮的ID
     */
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // Cancels only the alert passed in; the rotate dialog itself is not touched.
        dialog.cancel();
    }
}
