/*
 * Click handler for a row's minus button in the dish list adapter. It lowers the order's quantity
 * by one, writes the new value into the row's quantity field and makes the row the selected one.
 * The holder and position are fixed when the listener is built, so it acts on whatever order sits
 * at that index of adapter.items at click time.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

import com.taltetro.orderforandroidphone.model.Order;

final class DecrementClickListener implements View.OnClickListener {
    final DishListAdapter3 adapter;
    private final ItemHolder holder;
    private final int position;

    DecrementClickListener(DishListAdapter3 dishListAdapter3, ItemHolder holder, int position) {
        this.adapter = dishListAdapter3;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Clearing focus first lets any focus listener on the edit fields commit typed text before
        // the step is applied.
        if (this.holder.quantityEdit.hasFocus()) {
            this.holder.quantityEdit.clearFocus();
        }
        if (this.holder.priceEdit.hasFocus()) {
            this.holder.priceEdit.clearFocus();
        }
        Order order = this.adapter.items.get(this.position);
        // Values of 1 or less are left alone. 3 becomes 2, but 1.5 becomes 0.5, so a result below
        // 1 is still possible.
        if (order.getSubtotal() > 1.0f) {
            order.setSubtotal(order.getSubtotal() - 1.0f);
            // Whole numbers show with no decimals (2.0 as "2"); others show two places (0.5 as
            // "0.50").
            if (order.getSubtotal() == (int) order.getSubtotal()) {
                this.holder.quantityEdit.setText(String.format("%d", (int) order.getSubtotal()));
            } else {
                this.holder.quantityEdit.setText(String.format("%.2f", order.getSubtotal()));
            }
        }
        Log.d("Debug", "行:" + String.valueOf(this.position));
        // The list is redrawn only when the selected row actually changes.
        if (this.adapter.selectedPosition != this.position) {
            this.adapter.selectedPosition = this.position;
            this.adapter.notifyDataSetChanged();
        }
    }
}
