/*
 * Holds the cancel-table dialog whose server request run() performs. Like any Thread, each
 * instance can be started only once.
 */
package com.taltetro.orderforandroidphone;

/**
 * Runs cancelTableToServer on a separate thread, not the caller's.
 */
final class CancelTableThread extends Thread {
    final DailogCancelTable table;

    CancelTableThread(DailogCancelTable table) {
        this.table = table;
    }

    @Override
    public final void run() {
        DailogCancelTable.cancelTableToServer(this.table);
    }

}
