/*
 * Public single-method toggle hook with the same shape as ToggleCallback.
 */
package com.taltetro.orderforandroidphone;

public interface ToggleListener {
    void toggle();
}
