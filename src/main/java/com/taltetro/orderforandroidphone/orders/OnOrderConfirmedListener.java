/*
 * Called on DialogHandler's thread after the server accepts a weight confirmation, just before the
 * dialog closes.
 */
package com.taltetro.orderforandroidphone.orders;

public interface OnOrderConfirmedListener {
	public void onOrderConfirmed();
}
