/*
 * Removes a dish row when its delete button is clicked, along with the "S" and "B" rows directly
 * after an "E" or "A" row. It edits the adapter's dishes list in place, keeps the selection inside
 * the list and redraws.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.model.Order;

final class DishDeleteListener implements View.OnClickListener {
    final DishListAdapter adapter;
    private final int position;

    DishDeleteListener(DishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Order dish = this.adapter.dishes.get(this.position);
        int i;
        // Rows with order id 0 are only dropped; others also go into deletedItems, the row before
        // its followers.
        if (dish.getOrderId() == 0) {
            // an "E"/"A" dish takes the "S"/"B" rows directly after it along
            if ((dish.getPayStatus().equalsIgnoreCase("E")) || (dish.getPayStatus().equalsIgnoreCase("A"))) {
                i = 1 + this.position;
                // i stays fixed; each removal shifts the next row into slot i, so the loop stops
                // at the first other status or at the end of the list.
                while ((i < this.adapter.dishes.size())
                        && ((this.adapter.dishes.get(i).getPayStatus().equalsIgnoreCase("S")) || (this.adapter.dishes.get(i).getPayStatus().equalsIgnoreCase("B")))) {
                    this.adapter.dishes.remove(1 + this.position);
                }
            }

            this.adapter.dishes.remove(this.position);

        } else {
            this.adapter.deletedItems.add(dish);
            if ((dish.getPayStatus().equalsIgnoreCase("E")) || (dish.getPayStatus().equalsIgnoreCase("A"))) {
                i = 1 + this.position;
                while (i < this.adapter.dishes.size()) {
                    Order nextDish = this.adapter.dishes.get(i);
                    if (!nextDish.getPayStatus().equalsIgnoreCase("S") && !nextDish.getPayStatus().equalsIgnoreCase("B")) {
                        break;
                    }
                    this.adapter.deletedItems.add(nextDish);
                    this.adapter.dishes.remove(1 + this.position);
                }
            }

            this.adapter.dishes.remove(this.position);

        }

        // For example, with 5 rows, selection 4 and row 1 deleted, the size becomes 4, so the
        // selection becomes 3.
        if (this.adapter.dishes.size() == 0) {
            this.adapter.selectedPosition = 0;
        } else if (this.adapter.selectedPosition >= this.adapter.dishes.size()) {
            this.adapter.selectedPosition = (-1 + this.adapter.dishes.size());
        }
        this.adapter.notifyDataSetChanged();
    }
}
