package com.taltetro.orderforandroidphone;

final class SettleBillThread extends Thread {
    final MyBillSettleClickListener owner;

    SettleBillThread(MyBillSettleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Used when password confirmation is off; printTotalBill runs on this thread.
        MyBillActivity.printTotalBill(owner.activity);
    }
}
