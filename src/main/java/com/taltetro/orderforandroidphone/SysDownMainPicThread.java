/*
 * Background thread whose body calls SysDownActivity.downloadData for its activity, exactly as
 * SysDownDishInfoThread does. Any exception has its stack trace printed, and the thread then ends.
 */
package com.taltetro.orderforandroidphone;

final class SysDownMainPicThread extends Thread {
    final SysDownActivity activity;

    SysDownMainPicThread(SysDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs downloadData off the UI thread; failures are only printed.
        try {
            SysDownActivity.downloadData(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
