/*
 * Single-method callback that callers invoke once some work has completed.
 */
package com.taltetro.orderforandroidphone;

interface Callback {
	public void onComplete();
}
