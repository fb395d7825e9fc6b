/*
 * Calls refreshPager on the held MyTableStateActivity when run, so callers can queue the refresh
 * as a task.
 */
package com.taltetro.orderforandroidphone;

final class MyTableStateRefreshRunnable implements Runnable {
    final MyTableStateActivity activity;

    MyTableStateRefreshRunnable(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshPager();
    }
}
