/*
 * Click handler that finishes the MoreAppActivity passed to it, closing that screen on a tap of
 * its view.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * 关闭当前界面
 */
final class MoreAppCloseListener implements View.OnClickListener {
    final MoreAppActivity activity;

    MoreAppCloseListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
