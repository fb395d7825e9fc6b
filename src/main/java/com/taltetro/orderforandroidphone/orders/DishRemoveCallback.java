package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.OnRotateDoneListener;
import com.taltetro.orderforandroidphone.model.Order;

/**
 * Removes the selected row when its quantity dropped to zero and refreshes the list.
 */
final class DishRemoveCallback implements OnRotateDoneListener {

	final OrderDetailActivity activity;
	private final Order order;

	DishRemoveCallback(OrderDetailActivity orderDetailActivity, Order order) {
		this.activity = orderDetailActivity;
		this.order = order;
	}

	@Override
	public final void onRotateDone() {
		// Only a row whose subtotal is exactly zero is removed, using the adapter's selected position.
		// The remaining rows are renumbered before the list redraws and the total is updated.
		if (order.getSubtotal() == 0f) {
			activity.orderItems.remove(activity.adapter.getSelectedPosition());
			activity.renumberRows();
		}
		activity.adapter.notifyDataSetChanged();
		activity.updateTotal();
	}

}
