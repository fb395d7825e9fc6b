/*
 * Delayed commit step after a temporary suit selection. It follows two parent links from
 * SelectionDoneCallback to reach the activity and commits the order.
 */
package com.taltetro.orderforandroidphone.orders;

final class TempSuitCommitRunnable implements Runnable {
    final SelectionDoneCallback parent;

    TempSuitCommitRunnable(SelectionDoneCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // This runs on the handler's thread once the 100 ms delay ends.
        OrderDetailActivity.commitOrder(parent.parent.activity);
    }
}
