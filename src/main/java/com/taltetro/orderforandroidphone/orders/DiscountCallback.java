/*
 * Receives a float discount through onValueChanged when an implementer is notified.
 */
package com.taltetro.orderforandroidphone.orders;

public abstract interface DiscountCallback {
    public abstract void onValueChanged(float discount);
}
