package com.taltetro.orderforandroidphone;

/** 
 * A listener for the position selection event.
 */
public interface OnPositionSelectedListener {
	/**
	 * Called when an item is selected
	 * 
	 * @param position
	 *            The position of the selected item.
	 */
	void onPositionSelected(int position);
}
