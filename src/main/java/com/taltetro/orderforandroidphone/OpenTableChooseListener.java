/*
 * Opens a ChooseTableDialog from the rotate dialog's table button. The chosen table number is
 * written into the target-table field through TableNoCallback.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class OpenTableChooseListener implements View.OnClickListener {
    final DialogRotateDish dialog;

    /**
     * 构造方法
     *
     * @param dialog 转菜对话框
     */
    OpenTableChooseListener(DialogRotateDish dialog) {
        this.dialog = dialog;
    }

    /**
     * 桌台选择按钮监听，显示选择桌台对话框
     *
     * @param v 视图
     */
    @Override
    public final void onClick(View v) {
        ChooseTableDialog chooseTableDialog = new ChooseTableDialog(this.dialog.getContext(), false);
        chooseTableDialog.textSetter = new TableNoCallback(this.dialog);
        chooseTableDialog.show();
    }
}
