/*
 * Thread started by LoginCallback for login stage 2; it opens the system download screen from the
 * callback's activity.
 */
package com.taltetro.orderforandroidphone;

final class LoginModeTwoThread extends Thread {
    final LoginCallback loginListener;

    LoginModeTwoThread(LoginCallback loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void run() {
        OrderforAndroidPhoneActivity.openSysDown(this.loginListener.activity);
    }
}
