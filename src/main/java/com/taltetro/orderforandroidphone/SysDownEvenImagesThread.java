/*
 * Downloads the images for the dish numbers in evenDishNos over the first entry of clientList.
 * SysDownOddImagesThread does the same for oddDishNos over the second entry. Both threads read the
 * lists the activity prepared before they were started.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;


final class SysDownEvenImagesThread extends Thread {
    final SysDownActivity activity;

    SysDownEvenImagesThread(SysDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Always uses the first client with evenDishNos; an empty clientList throws, and the
            // exception is caught and logged.
            SysDownActivity.downloadDishImages(this.activity, this.activity.clientList.get(0), this.activity.evenDishNos);
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" before it is
            // logged.
            Log.v("Thread1 Exception", String.valueOf(e.getMessage()));
        }
    }
}
