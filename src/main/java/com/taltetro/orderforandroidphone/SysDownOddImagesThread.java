/*
 * Downloads the images for the dish numbers in oddDishNos; it is the counterpart of
 * SysDownEvenImagesThread. Any failure, including a missing second client, is logged under the tag
 * "Thread2 Exception" and ends the thread.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;


/**
 * Receives server data on the second connection, so clientList must already hold at least two
 * clients when this runs.
 */
final class SysDownOddImagesThread extends Thread {
    final SysDownActivity activity;

    SysDownOddImagesThread(SysDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 用第二个连接接收服务器发来的数据
        try {
            SysDownActivity.downloadDishImages(activity, activity.clientList.get(1), activity.oddDishNos);
        } catch (Exception e) {
            Log.v("Thread2 Exception", String.valueOf(e.getMessage()));
        }
    }
}
