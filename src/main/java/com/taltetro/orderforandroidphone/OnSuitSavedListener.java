/*
 * Callback that SuitOkListener runs once a set dish order is stored.
 */
package com.taltetro.orderforandroidphone;

public interface OnSuitSavedListener {
	void onSaved();
	
}
