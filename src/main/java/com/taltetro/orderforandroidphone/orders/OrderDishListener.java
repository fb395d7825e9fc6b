/*
 * Receives row-button events: data edits, and deletes on changed rows.
 */
package com.taltetro.orderforandroidphone.orders;

public interface OrderDishListener {
	public void onDataChanged();

	public void onItemRejected(int position);
}
