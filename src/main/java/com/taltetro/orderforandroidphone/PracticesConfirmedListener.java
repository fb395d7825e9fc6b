/*
 * Memo confirm handler bound to one row of the dish-ordering dialog by the index given at
 * construction.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;

final class PracticesConfirmedListener implements OnMemosConfirmedListener {
	final OrderDishDialog dialog;
	private final int position;

	PracticesConfirmedListener(OrderDishDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void onMemosConfirmed(ArrayList<OrderLine> orderLines) {
		// Replaces the practices of the row at the captured index. It refreshes whichever adapter
		// versionNo created.
		Order order = dialog.dishList.get(position);
		// Copying into the order's own list matters because the memo dialog clears the passed list
		// right after this call returns.
		order.getItems().clear();
		order.getItems().addAll(orderLines);
		if(dialog.versionNo == 5)
			dialog.dishAdapter.notifyDataSetChanged();
		else
			dialog.dishListAdapter2.notifyDataSetChanged();
	}
}
