package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard using the window token of the tapped view in the query dialog.
 */
final class VipQueryKeyboardListener implements View.OnClickListener {
    final DialogVipQuery owner;

    /**
     * 构造方法
     *
     * @param owner 会员信息查询对话框
     */
    VipQueryKeyboardListener(DialogVipQuery owner) {
        this.owner = owner;
    }

    /**
     * 隐藏键盘
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        ((InputMethodManager)this.owner.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
