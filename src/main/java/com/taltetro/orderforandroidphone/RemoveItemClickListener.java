/*
 * Click handler for a row's delete button. It removes the order at its position from
 * adapter.items, keeps selectedPosition inside the shorter list, and redraws.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.model.Order;

final class RemoveItemClickListener implements View.OnClickListener {
    final DishListAdapter3 adapter;
    private final int position;

    RemoveItemClickListener(DishListAdapter3 dishListAdapter3, int position) {
        this.adapter = dishListAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Order order = this.adapter.items.get(this.position);
        // Orders with id 0 are simply dropped; any other order is also added to sourceItems before
        // removal.
        if (order.getOrderId() == 0) {
            this.adapter.items.remove(this.position);
        } else {
            this.adapter.sourceItems.add(order);
            this.adapter.items.remove(this.position);
        }
        if (this.adapter.items.size() == 0) {
            this.adapter.selectedPosition = 0;
        } else if (this.adapter.selectedPosition >= this.adapter.items.size()) {
            this.adapter.selectedPosition = this.adapter.items.size() - 1;
        }
        this.adapter.notifyDataSetChanged();
    }
}
