/*
 * Takes the material lines confirmed in the material dialog and puts them on the row at the index
 * captured when that dialog was opened, then refreshes the list.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.List;

final class MaterialSelectListener implements MemosChangedListener {
	final OrderDishDialog dialog;
	private final int position;

	MaterialSelectListener(OrderDishDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void onMemosChanged(List<OrderLine> list) {
		Log.d("加料选择完成", "加料选择完成");
		Order order = dialog.dishList.get(position);
		// The list is cleared first so that the confirmed lines replace the old ones instead of
		// adding to them.
		order.getLines().clear();
		order.getLines().addAll(list);
		dialog.dishListAdapter2.notifyDataSetChanged();
	}
}
