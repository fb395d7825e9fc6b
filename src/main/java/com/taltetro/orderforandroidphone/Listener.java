/*
 * Single-method callback signalling that some work has completed.
 */
package com.taltetro.orderforandroidphone;

public interface Listener {
    public void onComplete();
}
