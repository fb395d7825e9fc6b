/*
 * Closes the rotate dialog without sending anything, so the order's subtotal and rotateListener
 * are left untouched.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class RotateCancelListener implements View.OnClickListener {
    final DialogRotateDish dialog;

    /**
     * 构造函数
     *
     * @param dialog 转菜对话框
     */
    RotateCancelListener(DialogRotateDish dialog) {
        this.dialog = dialog;
    }

    /**
     * 取消按钮点击事件(关闭转菜对话框)
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
