package com.taltetro.orderforandroidphone;

final class MyBillUpdateThread extends Thread {
    final MyBillActivity activity;

    MyBillUpdateThread(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getBillFromServer runs on this new thread rather than on the caller's thread.
        MyBillActivity.getBillFromServer(activity);
    }
}
