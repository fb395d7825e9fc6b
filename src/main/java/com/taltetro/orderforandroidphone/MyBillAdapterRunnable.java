/*
 * Wraps the activity's billItems in a new MyBillAdapter and attaches it to billListView. This
 * touches views, so it must run on the UI thread.
 */
package com.taltetro.orderforandroidphone;

final class MyBillAdapterRunnable implements Runnable {
    final MyBillActivity activity;

    MyBillAdapterRunnable(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyBillAdapter listViewAdapter = new MyBillAdapter(activity, activity.billItems);
        activity.billListView.setAdapter(listViewAdapter);
    }
}
