/*
 * One no-argument callback that lets its holder trigger an action without knowing who handles it.
 */
package com.taltetro.orderforandroidphone.orders;

public interface ActionCallback
{
    public abstract void onAction();
}
