/*
 * Raises a row's quantity by one, up to 9999, scales the combo component rows that follow a parent
 * row in proportion, and persists each change through OrderDatabase.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class IncreaseClickListener implements View.OnClickListener {
	final OrderDishAdapter adapter;
	private final int position;
	private final OrderDishViewHolder holder;

	IncreaseClickListener(OrderDishAdapter adapter, int position, OrderDishViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		Order order = this.adapter.dishes.get(this.position);
		float oldQnty = order.getSubtotal();
		// At 9999 or more nothing changes, yet the row is still selected and the listener
		// notified.
		if (oldQnty < 9999.0F) {
			order.setSubtotal(1.0F + oldQnty);
			OrderDatabase.updateOrderDishQnty(order);
			if (1.0F + oldQnty == (int)(1.0F + oldQnty)) {
				this.holder.quantityText.setText(String.format("%d", (int)(1.0F + oldQnty)));
			} else {
				this.holder.quantityText.setText(String.format("%.2f", 1.0F + oldQnty));
			}
			if (order.getOrderNo().equalsIgnoreCase("P")) {
				int j = this.position + 1;
				// 遍历下面的记录（即它的套包内容）
				while ((j < this.adapter.dishes.size())
						&& (this.adapter.dishes.get(j).getOrderNo().equalsIgnoreCase("Y"))) {
					Order tempOrder = this.adapter.dishes.get(j);
					float rowPrice = tempOrder.getTax() / tempOrder.getSubtotal();
					// This is the component quantity per parent unit at the old quantity: parent 2
					// with component 4 gives 2, so the component becomes 6 and its add-on price 2
					// (0.5 per unit) becomes 3.
					float rowQty = tempOrder.getSubtotal() / (1.0F + oldQnty - 1.0F);
					tempOrder.setSubtotal((1.0F + oldQnty) * rowQty);
					OrderDatabase.updateOrderDishQnty(tempOrder);
					float addPrice = rowPrice * (1.0F + oldQnty);
					
					addPrice = addPrice * rowQty;
					tempOrder.setTax(addPrice);
					// Add-on prices are written only when non-zero.
					if (addPrice != 0.0F) {
						OrderDatabase.updateSuitAddPrice(tempOrder);
					}
					j++;
				}
			}
		}

		// Component rows changed under a parent, so the whole list is redrawn, as it is when the
		// selection moves.
		if ((this.adapter.selectedPosition != position) || (order.getOrderNo().equalsIgnoreCase("P"))) {
			this.adapter.selectedPosition = position;
			this.adapter.notifyDataSetChanged();
		}
		adapter.listener.onDataChanged();
	}
}
