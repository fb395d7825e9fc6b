/*
 * Selects the tapped row and redraws the list so the selection background moves to it; the
 * position is fixed when the row is bound.
 */
package com.taltetro.orderforandroidphone.orders;

import android.util.Log;
import android.view.View;

final class DishItemClickListener implements View.OnClickListener {
	final OrderDishAdapter adapter;
	private final int position;

	DishItemClickListener(OrderDishAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		Log.v("onItemClick", String.valueOf(this.position));
		this.adapter.setSelectedPosition(this.position);
		this.adapter.notifyDataSetChanged();
	}
}
