package com.taltetro.orderforandroidphone;

final class MyTableStateReloadThread extends Thread {
    final MyTableStateActivity activity;

    MyTableStateReloadThread(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Same work as MyTableStateLoadThread; loadTableStatesFromServer runs on this thread.
        MyTableStateActivity.loadTableStatesFromServer(activity);
    }
}
