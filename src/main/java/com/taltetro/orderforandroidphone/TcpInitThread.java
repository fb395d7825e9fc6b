/*
 * Thread that prepares its own Looper, then shows the connect dialog when TcpInit is "2" and
 * ServerIp is not the host named here; otherwise it opens the order main screen. loop() keeps the
 * thread running afterward.
 */
package com.taltetro.orderforandroidphone;

import android.os.Looper;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class TcpInitThread extends Thread {
    final OrderforAndroidPhoneActivity activity;

    TcpInitThread(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Looper.prepare();
        if (OrderDatabase.getSysParm("TcpInit", "0").equalsIgnoreCase("2") && !OrderDatabase.getSysParm("ServerIp", "0").equalsIgnoreCase("order.server.example")) {
            this.activity.showConnectDialog();
        } else {
            OrderforAndroidPhoneActivity.openOrderMain(this.activity);
        }
        Looper.loop();
    }
}
