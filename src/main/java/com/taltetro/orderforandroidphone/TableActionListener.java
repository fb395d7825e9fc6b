/*
 * Notified by the table dialog's handler after the server reports a successful exchange or merge.
 */
package com.taltetro.orderforandroidphone;

public interface TableActionListener {
    public void onFinished();
}
