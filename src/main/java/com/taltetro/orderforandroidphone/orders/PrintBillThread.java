package com.taltetro.orderforandroidphone.orders;

final class PrintBillThread extends Thread {
    final PrintLoginCallback parent;
    private final int position;

    PrintBillThread(PrintLoginCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void run() {
        // Position 1 pre-prints the bill and position 2 prints the total bill. Any other value
        // does nothing.
        if (position == 1) {
            parent.activity.prePrintBill();
        } else if (position == 2) {
            OrderDetailActivity.printTotalBill(parent.activity);
        }
    }
}
