/*
 * Thread started by LoginCallback for login stage 1; it opens system settings from the callback's
 * activity.
 */
package com.taltetro.orderforandroidphone;

final class LoginModeOneThread extends Thread {
    final LoginCallback loginListener;

    LoginModeOneThread(LoginCallback loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void run() {
        OrderforAndroidPhoneActivity.openSysSetting(this.loginListener.activity);
    }
}
