/*
 * Receives the index of the row just highlighted in SuitDetailAdapter.
 */
package com.taltetro.orderforandroidphone;

public interface SuitSelectListener {
	
	void onSelect(int index);
}
