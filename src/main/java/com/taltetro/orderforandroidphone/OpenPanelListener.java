/*
 * Click listener that opens the main activity's "more" popup, unless ClickGuard.isRepeatClick()
 * flags the tap as a repeat.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class OpenPanelListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;

    OpenPanelListener(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!ClickGuard.isRepeatClick()) {
            OrderforAndroidPhoneActivity.showMorePopup(this.activity);
        }
    }
}
