/*
 * Background thread that pauses 100 ms, sets status "Y" on every row of activity.orderItems whose
 * changed flag is false, then commits the whole order. Rows with changed set keep their existing
 * status. An interrupted sleep is printed, and the marking and commit still run.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.model.Order;

final class MarkItemsCommitThread
        extends Thread {
    final OrderDetailActivity activity;

    public final void run() {
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < activity.orderItems.size(); i++) {
            Order order = activity.orderItems.get(i);

            // Same marking as MarkItemsThread, without a login: unchanged items get status "Y"
            // before the commit.
            if (!order.changed) {
                order.setStatus("Y");
            }
        }
        OrderDetailActivity.commitOrder(activity);
    }

    MarkItemsCommitThread(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
