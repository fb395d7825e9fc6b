/*
 * Reports a click as a repeat when it comes within one second of the last accepted click; only
 * accepted clicks move the stored time.
 */
package com.taltetro.orderforandroidphone.common;

public final class ClickGuard {

	private static long lastClickTime = System.currentTimeMillis();

    public static boolean isRepeatClick()
    {
        long now = System.currentTimeMillis();
        long dur = now - lastClickTime;

        if ((dur > 0) && (dur < 1000)){
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
