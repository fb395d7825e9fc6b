/*
 * Receives one float through onValueConfirmed. ReturnDishConfirmListener uses it to report the
 * typed quantity.
 */
package com.taltetro.orderforandroidphone.orders;

public abstract interface FloatCallback {
    public abstract void onValueConfirmed(float value);
}
