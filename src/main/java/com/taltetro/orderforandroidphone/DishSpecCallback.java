/*
 * Receives the index of the spec row tapped in DishSpecDialog's list.
 */
package com.taltetro.orderforandroidphone;

public interface DishSpecCallback {
	
	void onSpecSelected(int position);
}
