/*
 * Click handler that finishes the MyTableStateActivity it holds, closing the table state screen on
 * any tap.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * 关闭当前界面
 */
final class MyTableStateCloseListener implements View.OnClickListener {
    final MyTableStateActivity activity;

    MyTableStateCloseListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
