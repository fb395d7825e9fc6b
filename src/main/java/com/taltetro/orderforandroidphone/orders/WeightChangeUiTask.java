package com.taltetro.orderforandroidphone.orders;

/**
 * UI update task after a weight change.
 * Refreshes the dish table and updates totals.
 */
final class WeightChangeUiTask implements Runnable {
    final WeightChangeCallback parent;

    WeightChangeUiTask(WeightChangeCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The dish table is redrawn before the totals shown for the order are recalculated.
        parent.activity.refreshTable();
        parent.activity.updateTotal();
    }
}
