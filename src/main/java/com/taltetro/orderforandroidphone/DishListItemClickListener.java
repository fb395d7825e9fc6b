/*
 * Marks the tapped dish row as selected in the main screen's dish adapter and redraws the list so
 * the highlight moves to it.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class DishListItemClickListener implements AdapterView.OnItemClickListener{ 
	final OrderMainActivity activity;

	DishListItemClickListener(OrderMainActivity activity) { 
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.v("MyListViewItem", "你点击了ListView条目" + position);
		activity.dishAdapter.setSelectedPosition(position);
		activity.dishAdapter.notifyDataSetChanged();
	}
}
