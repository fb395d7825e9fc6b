/*
 * Handles a tap on the dish button at a fixed list position. The activity handles the tap first.
 * The adapter then records the position as clicked, sets its selected position to -1 and redraws
 * every row.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

final class DishButtonClickListener implements View.OnClickListener {

	final MainDishListAdapter adapter;
	private final int position;

	DishButtonClickListener(MainDishListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Log.v("OnclickPosition", String.valueOf(position));
		adapter.activity.handleDishDoubleClick(position);

		adapter.clickedPosition = position;
		adapter.selectedPosition = -1;

		adapter.notifyDataSetChanged();
	}

}
