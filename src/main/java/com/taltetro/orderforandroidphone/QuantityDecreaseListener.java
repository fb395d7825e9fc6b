/*
 * Lowers one row's quantity by one when its minus button is clicked, updates the field in place
 * and selects the row. Clearing focus first makes the quantity or price field's focus listener
 * commit any typed value before the quantity is read.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

import com.taltetro.orderforandroidphone.model.Order;

final class QuantityDecreaseListener implements View.OnClickListener {
    final DishListAdapter adapter;
    private final DishViewHolder holder;
    private final int position;

    QuantityDecreaseListener(DishListAdapter paramDishListAdapter, DishViewHolder paramDishViewHolder, int paramInt) {
        this.adapter = paramDishListAdapter;
        this.holder = paramDishViewHolder;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.holder.quantityEdit.hasFocus())
            this.holder.quantityEdit.clearFocus();
        if (this.holder.priceEdit.hasFocus())
            this.holder.priceEdit.clearFocus();
        Order localDish = this.adapter.dishes.get(this.position);
        // Only values above 1 drop: 3 becomes 2 and shows "2", 2.5 becomes 1.5 and shows "1.50",
        // and 1 or 0.5 stays unchanged.
        if (localDish.getSubtotal() > 1.0F) {
            localDish.setSubtotal(-1.0F + localDish.getSubtotal());
            if (localDish.getSubtotal() == (int) localDish.getSubtotal()) {
                this.holder.quantityEdit.setText(String.format("%d", (int) localDish.getSubtotal()));
            } else {
                this.holder.quantityEdit.setText(String.format("%.2f", localDish.getSubtotal()));
            }
        }
        Log.d("Debug", "行:" + String.valueOf(this.position));
        // The list redraws only when the selection moves to this row.
        if (this.adapter.selectedPosition != this.position) {
            this.adapter.selectedPosition = this.position;
            this.adapter.notifyDataSetChanged();
        }
    }
}
