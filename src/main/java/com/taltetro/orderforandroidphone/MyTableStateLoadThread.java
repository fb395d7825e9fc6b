package com.taltetro.orderforandroidphone;

final class MyTableStateLoadThread extends Thread {
    final MyTableStateActivity activity;

    MyTableStateLoadThread(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // loadTableStatesFromServer runs on this worker thread, off the UI thread.
        MyTableStateActivity.loadTableStatesFromServer(activity);
    }
}
