package com.taltetro.orderforandroidphone;

/** 
 * A listener for the memo type selection event.
 */
public interface OnMemoTypeSelectedListener {
	/**
	 * Called when a memo type is selected
	 * 
	 * @param type
	 *            The key of the selected type.
	 */
	void onMemoTypeSelected(String type);
}
