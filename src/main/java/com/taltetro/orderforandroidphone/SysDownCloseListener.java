/*
 * Click listener that finishes the system download activity, closing that screen.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class SysDownCloseListener implements View.OnClickListener {
    final SysDownActivity activity;

    SysDownCloseListener(SysDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
