package com.taltetro.orderforandroidphone;

/**
 * Runs loadTables on a separate thread, not the caller's.
 */
final class TableLoadThread extends Thread {
    final DailogCancelTable table;

    TableLoadThread(DailogCancelTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        this.table.loadTables();
    }

}
