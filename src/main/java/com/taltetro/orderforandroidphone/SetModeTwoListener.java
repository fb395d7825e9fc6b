/*
 * Popup menu handler that sets login stage 2, closes the popup and runs the activity's login
 * check. After a valid login, LoginCallback opens the system download screen.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;
import android.widget.PopupWindow;

final class SetModeTwoListener implements View.OnClickListener {
    final OrderforAndroidPhoneActivity activity;
    private final PopupWindow popupWindow;

    SetModeTwoListener(OrderforAndroidPhoneActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loginStage = 2;
        this.popupWindow.dismiss();
        OrderforAndroidPhoneActivity.checkLoginAndEnter(this.activity);
    }
}
