/*
 * Menu entry handler for a popup on the main activity: it closes the popup, then calls the
 * activity's static openMoreApp with the stored activity.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;
import android.widget.PopupWindow;

final class MoreAppOpenListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;
    /**
     * The popup that holds the tapped entry.
     */
    private final PopupWindow popupWindow;

    MoreAppOpenListener(OrderforAndroidPhoneActivity orderforAndroidPhoneActivity, PopupWindow popupWindow) {
        this.activity = orderforAndroidPhoneActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        // The popup is closed first, then the more-apps screen is opened.
        this.popupWindow.dismiss();
        OrderforAndroidPhoneActivity.openMoreApp(this.activity);
    }
}
