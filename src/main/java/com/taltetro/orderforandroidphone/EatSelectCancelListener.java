/*
 * Dismisses the combined-dish dialog without calling confirmSelection, so no selection callback
 * fires. Toggles already written to the shared BitSet stay set.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class EatSelectCancelListener implements View.OnClickListener {
    final DialogEatSelect owner;

    /**
     * 构造方法
     *
     * @param owner 拼菜菜单选择对话框
     */
    EatSelectCancelListener(DialogEatSelect owner) {
        this.owner = owner;
    }

    /**
     * 取消按钮的点击事件（关闭拼菜选择对话框）
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
