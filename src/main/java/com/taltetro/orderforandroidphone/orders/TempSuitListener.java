/*
 * Called by TempSuitDialog after it inserts a temporary suit row and dismisses itself.
 */
package com.taltetro.orderforandroidphone.orders;

public abstract interface TempSuitListener {
    public abstract void onTempSuitAdded();
}
