/*
 * Passes the ensure click to DialogEatSelect.confirmSelection. That method gathers the checked
 * dishes and notifies the listener; it dismisses the dialog only when a listener is set.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class EatSelectEnsureListener implements View.OnClickListener {
    final DialogEatSelect owner;

    /**
     * 构造方法
     *
     * @param owner 拼菜菜单选择对话框
     */
    EatSelectEnsureListener(DialogEatSelect owner) {
        this.owner = owner;
    }

    /**
     * 确定按钮的单击事件
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        this.owner.confirmSelection();
    }
}
