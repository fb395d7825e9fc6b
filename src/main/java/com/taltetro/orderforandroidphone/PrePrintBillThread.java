/*
 * Worker thread for pre-printing when no password check is needed. A new thread is made for each
 * accepted tap.
 */
package com.taltetro.orderforandroidphone;

final class PrePrintBillThread extends Thread {
    final MyBillPrePrintClickListener owner;

    PrePrintBillThread(MyBillPrePrintClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // prePrintBill runs on this worker thread, not the UI thread.
        owner.activity.prePrintBill();
    }
}
