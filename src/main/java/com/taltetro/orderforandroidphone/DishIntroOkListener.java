/*
 * Closes the DialogDishIntro it was built with when the dialog's OK button is clicked.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class DishIntroOkListener implements View.OnClickListener {
    /**
     * 菜品简介对话框
     */
    final DialogDishIntro dialog;

    /**
     * 构造函数
     *
     * @param dialog 菜品简介对话框
     */
    DishIntroOkListener(DialogDishIntro dialog) {
        this.dialog = dialog;
    }

    /**
     * 单击事件
     *
     * @param view 视图
     */
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
