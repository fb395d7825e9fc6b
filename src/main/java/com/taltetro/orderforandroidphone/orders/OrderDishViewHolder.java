/*
 * Holds the child views of one list row, looked up once when the row view is created and reused on
 * every later bind of that view.
 */
package com.taltetro.orderforandroidphone.orders;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class OrderDishViewHolder {
	public TextView rowNumberText;
	public LinearLayout nameLayout;
	public LinearLayout memoLayout;
	public TextView nameText;
	public TextView memoText;
	public TextView priceText;
	/**
	 * Also updated in place by the plus and minus listeners.
	 */
	public TextView quantityText;
	public TextView addPriceText;
	public TextView subtotalText;
	public TextView statusText;
	public TextView materialText;
	public Button addButton;
	public Button decButton;
	public Button deleteButton;

	final OrderDishAdapter adapter;

	OrderDishViewHolder(OrderDishAdapter adapter) {
		this.adapter = adapter;
	}
}
