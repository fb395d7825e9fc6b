/*
 * After a 100 ms pause on a background thread, sets status "Y" on each item of the activity's
 * order list whose changed flag is false. It then commits the order through
 * OrderDetailActivity.commitOrder.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.model.Order;

final class MarkItemsThread extends Thread {
    final SuspendOrderLoginCallback owner;

    public final void run() {
        Order current;
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int currentIndex = 0; currentIndex < owner.activity.orderItems.size(); ++currentIndex) {
            current = owner.activity.orderItems.get(currentIndex);
            // Items with changed set keep their current status.
            if (current.changed)
                continue;
            current.setStatus("Y");
        }
        // Commits only after every item is marked.
        OrderDetailActivity.commitOrder(owner.activity);
    }

    MarkItemsThread(SuspendOrderLoginCallback owner) {
        super();
        this.owner = owner;
    }
}
