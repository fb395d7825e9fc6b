package com.taltetro.orderforandroidphone.orders;

final class LoginCheckThread extends Thread {
    final LoginCheckCallback owner;

    public final void run() {
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Refreshes the table from this worker thread after a 100 ms pause.
        OrderDetailActivity.refreshTable(owner.activity);
    }

    LoginCheckThread(LoginCheckCallback owner) {
        super();
        this.owner = owner;
    }
}
