package com.taltetro.orderforandroidphone;

/**
 * 打开台位回调函数
 */
final class TableOpenCallback implements TableChangeListener {
    final MyTableStateActivity activity;

    TableOpenCallback(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTableChanged(String tableNo, int guestCount) {
        // Table number and guest count are passed through unchanged to markTableOpened.
        MyTableStateActivity.markTableOpened(activity, tableNo, guestCount);
    }
}
