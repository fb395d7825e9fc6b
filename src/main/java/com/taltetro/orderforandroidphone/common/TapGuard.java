/*
 * Holds the shared tap count and a 320 ms window measured from the first tap; taps inside the
 * window do not reset its start time.
 */
package com.taltetro.orderforandroidphone.common;

public final class TapGuard {

	private static long lastTapTime = System.currentTimeMillis();
    public static int clickCount = 0; //全局静态变量
    
    public static boolean isWithinTapWindow(){
        long now = System.currentTimeMillis();
        long dur = now - lastTapTime;

        if ((dur > 0) && (dur < 320)){
            return true;
        }
        lastTapTime = now;
        return false;
    }
}
