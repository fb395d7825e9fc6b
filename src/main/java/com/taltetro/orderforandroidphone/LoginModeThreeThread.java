/*
 * Thread for login stage 3. It shows the connect dialog when TcpInit is "2" and ServerIp is not
 * the host named here; otherwise it opens the order main screen.
 */
package com.taltetro.orderforandroidphone;

import android.os.Looper;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class LoginModeThreeThread extends Thread {
    final LoginCallback loginListener;

    LoginModeThreeThread(LoginCallback loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void run() {
        // The Looper gives UI work started from this thread, such as the dialog, a message queue;
        // loop() then blocks the thread.
        Looper.prepare();
        if (OrderDatabase.getSysParm("TcpInit", "0").equalsIgnoreCase("2") && !OrderDatabase.getSysParm("ServerIp", "0").equalsIgnoreCase("order.server.example")) {
            this.loginListener.activity.showConnectDialog();
        } else {
            OrderforAndroidPhoneActivity.openOrderMain(this.loginListener.activity);
        }
        Looper.loop();
    }
}
