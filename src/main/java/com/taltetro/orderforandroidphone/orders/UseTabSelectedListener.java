/*
 * Callback type for passing one string of tables back to a caller.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Single-method callback that receives one string result.
 */
public abstract interface UseTabSelectedListener {
    public abstract void onResult(String tables);
}
