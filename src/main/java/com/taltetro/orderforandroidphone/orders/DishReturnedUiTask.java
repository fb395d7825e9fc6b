/*
 * Reached through the DishReturnedCallback that queued it with runOnUiThread, so both calls run on
 * the UI thread after the list has been changed.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * UI update task after a dish is returned.
 * Refreshes the dish table and updates totals.
 */
final class DishReturnedUiTask implements Runnable {
    final DishReturnedCallback parent;

    DishReturnedUiTask(DishReturnedCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The dish table is redrawn before the totals shown for the order are recalculated.
        parent.activity.refreshTable();
        parent.activity.updateTotal();
    }
}
