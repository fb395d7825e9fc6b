/*
 * Single callback run when some operation completes; it carries no result.
 */
package com.taltetro.orderforandroidphone.orders;

public interface SimpleCallback {
	public void onComplete();
}
