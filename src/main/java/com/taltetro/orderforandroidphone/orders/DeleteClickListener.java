/*
 * Removes a row and the rows tied to it from OrderDatabase and the adapter's list, then redraws
 * and notifies the listener.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class DeleteClickListener implements View.OnClickListener {
	final OrderDishAdapter adapter;
	private final int position;

	DeleteClickListener(OrderDishAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The position was captured when the row was bound, so it is checked against the current
		// list size.
		if (this.adapter.dishes.size() > this.position) {
			Order order = this.adapter.dishes.get(this.position);
			// Changed rows are not deleted here; the listener decides through onItemRejected.
			if (order.changed) {
				this.adapter.listener.onItemRejected(this.position);
			} else {
				OrderDatabase.deleteOrderDish(order, false);
				if (order.getOrderNo().equalsIgnoreCase("P")) {
					// A parent ("P") owns the run of "Y" rows right after it; they leave the list
					// with it, while only the parent got the OrderDatabase delete above.
					int i = this.position + 1;
					// 遍历下面的相关联记录
					while ((i < this.adapter.dishes.size())
							&& (this.adapter.dishes.get(i).getOrderNo()
									.equalsIgnoreCase("Y"))) {
						i++;
					}

					// Removing from the bottom up keeps the lower indices valid.
					for (int k = i - 1; k >= this.position; k--)
						this.adapter.dishes.remove(k);
				} else if (order.getPayStatus().equalsIgnoreCase("E")) {
					// 套包下的S记录及本身
					while ((this.position + 1 < this.adapter.dishes.size())
							&& (this.adapter.dishes.get(this.position + 1)
									.getPayStatus().equalsIgnoreCase("S"))) {
						OrderDatabase.deleteOrderDish(
								this.adapter.dishes.get(this.position + 1), true);
						this.adapter.dishes.remove(this.position + 1);
					}
					this.adapter.dishes.remove(this.position);
				} else if (order.getPayStatus().equalsIgnoreCase("A")) {
					while ((this.position + 1 < this.adapter.dishes
							.size())
							&& (this.adapter.dishes.get(this.position + 1)
									.getPayStatus().equalsIgnoreCase("B"))) {
						OrderDatabase.deleteOrderDish(
								this.adapter.dishes.get(this.position + 1), true);
						this.adapter.dishes.remove(this.position + 1);
					}
					this.adapter.dishes.remove(this.position);
				} else {
					this.adapter.dishes.remove(this.position);
				}

				// Clamp the selection: with 3 rows, row 2 selected and deleted, it becomes 1; an
				// emptied list gives -1.
				if (this.adapter.selectedPosition >= this.adapter.dishes.size())
					this.adapter.selectedPosition = (this.adapter.dishes
							.size() - 1);
				this.adapter.notifyDataSetChanged();
				adapter.listener.onDataChanged();
			}
		}
	}
}
