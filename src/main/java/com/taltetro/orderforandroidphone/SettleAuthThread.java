/*
 * Worker thread, started after a successful settle login, that runs printTotalBill for the bill
 * activity off the UI thread.
 */
package com.taltetro.orderforandroidphone;

final class SettleAuthThread extends Thread {
    final SettleCheckCallback owner;

    SettleAuthThread(SettleCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MyBillActivity.printTotalBill(owner.owner.activity);
    }

}
