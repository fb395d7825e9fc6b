package com.taltetro.orderforandroidphone;

final class MyBillUpdateRunnable implements Runnable {
    final MyBillActivity activity;

    MyBillUpdateRunnable(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Same getBillFromServer call as MyBillUpdateThread, but as a Runnable for the caller to
        // schedule.
        MyBillActivity.getBillFromServer(activity);
    }
}
