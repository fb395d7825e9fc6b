/*
 * Declares a callback whose single method, execute, takes and returns nothing.
 */
package com.taltetro.orderforandroidphone;

public abstract interface ActionCallback {
    public abstract void execute();
}
