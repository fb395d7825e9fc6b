/*
 * Lowers a row's quantity by one, scales the combo component rows that follow a parent row in
 * proportion, and persists each change through OrderDatabase.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class DecreaseClickListener implements View.OnClickListener {
	final OrderDishAdapter adapter;
	private final int position;
	private final OrderDishViewHolder holder;

	DecreaseClickListener(OrderDishAdapter adapter, int position, OrderDishViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		Order tempOrder = this.adapter.dishes.get(this.position);
		float oldQnty = tempOrder.getSubtotal();
		// At 1 or less nothing changes, yet the row is still selected and its quantity is written
		// back.
		if (oldQnty > 1.0F) {
			tempOrder.setSubtotal(oldQnty - 1.0F);
			// Whole values print without decimals: 3.0 shows "3", 2.5 shows "2.50".
			if (oldQnty - 1.0F == (int) (oldQnty - 1.0F)) {
				this.holder.quantityText.setText(String.format("%d", (int) (oldQnty - 1.0F)));
			} else {
				this.holder.quantityText.setText(String.format("%.2f", oldQnty - 1.0F));
			}

			if (tempOrder.getOrderNo().equalsIgnoreCase("P")) {
				for (int i = this.position + 1; (i < this.adapter.dishes.size())
						&& (this.adapter.dishes.get(i).getOrderNo().equalsIgnoreCase("Y")); i++) {
					Order comboItem = this.adapter.dishes.get(i);

					float unitAddPrice = comboItem.getTax() / comboItem.getSubtotal();
					// This is the component quantity per parent unit at the old quantity: parent 3
					// with component 6 gives 2, so the component becomes 4 and its add-on price 3
					// (0.5 per unit) becomes 2.
					float qntyRatio = comboItem.getSubtotal() / (oldQnty - 1.0F + 1.0F);

					comboItem.setSubtotal((oldQnty - 1.0F) * qntyRatio);
					OrderDatabase.updateOrderDishQnty(this.adapter.dishes.get(i));

					float addPrice = unitAddPrice * (oldQnty - 1.0F);
					addPrice = addPrice * qntyRatio;
					comboItem.setTax(addPrice);
					if (addPrice != 0.0F) {
						OrderDatabase.updateSuitAddPrice(comboItem);
					}
				}
			}
		}

		// Redraw the list when the selection moves or component rows changed; otherwise only the
		// quantity text was updated in place.
		if ((this.adapter.selectedPosition != this.position) || (tempOrder.getOrderNo().equalsIgnoreCase("P"))) {
			this.adapter.selectedPosition = this.position;
			this.adapter.notifyDataSetChanged();
		}

		OrderDatabase.updateOrderDishQnty(tempOrder);
		adapter.listener.onDataChanged();
	}
}
