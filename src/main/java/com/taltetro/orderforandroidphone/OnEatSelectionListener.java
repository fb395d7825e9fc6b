package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.ItemDetail;

import java.util.List;

/** 
 * A listener for the eat selection event.
 */
public interface OnEatSelectionListener {
	/**
	 * Called when an eat selection is made
	 * 
	 * @param selected
	 *            the selected items.
	 */
	void onEatSelected(List<ItemDetail> selected);
}
