/*
 * Menu-item handler that holds both the main activity and the popup it sits in. On click it calls
 * openAboutUs on that activity after dismissing the popup, so the menu never stays open over the
 * about screen.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;
import android.widget.PopupWindow;

final class ClosePopupAndAboutListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;
    private final PopupWindow popupWindow;

    ClosePopupAndAboutListener(OrderforAndroidPhoneActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // The popup closes first; the about screen then opens on the UI thread that delivered the click.
        this.popupWindow.dismiss();
        OrderforAndroidPhoneActivity.openAboutUs(this.activity);
    }
}
