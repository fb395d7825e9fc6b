package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard using the window token of the tapped view in the rotate dialog.
 */
final class RotateDishKeyboardListener implements View.OnClickListener {
    final DialogRotateDish dialog;

    /**
     * 构造函数
     *
     * @param dialog 转菜对话框
     */
    RotateDishKeyboardListener(DialogRotateDish dialog) {
        this.dialog = dialog;
    }

    /**
     * 转菜对话框处理点击事件，隐藏键盘
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        ((InputMethodManager) this.dialog.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
