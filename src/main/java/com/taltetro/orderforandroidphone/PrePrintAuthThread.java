/*
 * Worker thread started after an operator check passes. It runs the bill screen's prePrintBill off
 * the UI thread.
 */
package com.taltetro.orderforandroidphone;

final class PrePrintAuthThread extends Thread {
    final PrePrintCheckCallback owner;

    PrePrintAuthThread(PrePrintCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the bill activity through the callback and its click listener.
        owner.owner.activity.prePrintBill();
    }

}
