package com.taltetro.orderforandroidphone;

final class MyBillLoadThread extends Thread {
    final MyBillOrderClickListener owner;

    MyBillLoadThread(MyBillOrderClickListener activity) {
        this.owner = activity;
    }

    @Override
    public final void run() {
        // prePrintBill runs on this worker thread, not the UI thread.
        owner.activity.prePrintBill();
    }
}
