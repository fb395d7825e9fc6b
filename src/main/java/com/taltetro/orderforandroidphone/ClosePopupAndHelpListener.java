/*
 * Menu-item handler that holds both the main activity and the popup it sits in. On click it calls
 * openHelp on that activity after dismissing the popup, so the menu never stays open over the help
 * screen.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;
import android.widget.PopupWindow;

final class ClosePopupAndHelpListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;
    private final PopupWindow popupWindow;

    ClosePopupAndHelpListener(OrderforAndroidPhoneActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // The popup closes first; the help screen then opens on the UI thread that delivered the click.
        this.popupWindow.dismiss();
        OrderforAndroidPhoneActivity.openHelp(this.activity);
    }
}
