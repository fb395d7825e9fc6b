/*
 * Worker thread started by PrintLoginCallback after a passed login, so the chosen print work runs
 * off the caller's thread.
 */
package com.taltetro.orderforandroidphone.orders;

final class PrintBillThread extends Thread {
    final PrintLoginCallback parent;
    /**
     * Action code copied from the callback.
     */
    private final int action;

    PrintBillThread(PrintLoginCallback parent, int action) {
        this.parent = parent;
        this.action = action;
    }

    @Override
    public final void run() {
        // Action 1 pre-prints the bill and action 2 prints the total bill. Any other value
        // does nothing.
        if (action == 1) {
            parent.activity.prePrintBill();
        } else if (action == 2) {
            OrderDetailActivity.printTotalBill(parent.activity);
        }
    }
}
