/*
 * Click handler that finishes the HelpActivity it was built with, so the help screen closes on a
 * tap.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * 帮助页面关闭按钮监听器
 */
final class HelpCloseListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpCloseListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
