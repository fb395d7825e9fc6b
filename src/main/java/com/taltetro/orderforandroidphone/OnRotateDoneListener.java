package com.taltetro.orderforandroidphone;

/**
 * RotateEnsureListener notifies this after a rotate request succeeds and the order's subtotal has
 * been reduced.
 */
public abstract interface OnRotateDoneListener {
    public abstract void onRotateDone();
}
