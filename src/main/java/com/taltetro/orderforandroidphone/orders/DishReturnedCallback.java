/*
 * Applies a returned quantity to the row at the index given at construction. A suit is a "P" row
 * followed by its "Y" rows. The partial branch rescales those rows from the suit definition; the
 * full branch removes the whole group, adjusts the selection and renumbers. Both branches change
 * only the in-memory list, then queue DishReturnedUiTask on the UI thread.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.model.Menu;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;

/**
 * Callback for a returned dish. When the returned quantity is less
 * than the current subtotal, subtracts it from the dish quantity and proportionally
 * adjusts companion suit dishes if "P" mode. Otherwise removes the target dish
 * and, in "P" mode, its trailing "Y" companion dishes.
 */
final class DishReturnedCallback implements FloatCallback {
    final OrderDetailActivity activity;
    /**
     * Row index of the dish being returned. It must still point at that dish when the value
     * arrives.
     */
    private final int position;

    DishReturnedCallback(OrderDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onValueConfirmed(float returnedQuantity) {
        // The comparison is strict, so returning exactly the full subtotal, such as 5 of 5, takes
        // the removal branch and never leaves a zero-quantity row.
        Order order = activity.orderItems.get(position);
        // Subtract the returned quantity while it stays below the current quantity
        if (order.getSubtotal() > returnedQuantity) {
            // For example, a subtotal of 5 and a returned quantity of 2 leave 3.
            float remaining = order.getSubtotal() - returnedQuantity;
            order.setSubtotal(remaining);
            // When modifying a suit main dish, all sub dishes should be adjusted
            if (order.getOrderNo().equalsIgnoreCase("P")) {
                // The suit is looked up by the parent's trimmed table number and the app's table
                // number. Its entries must match the trailing "Y" rows in order and be at least as
                // many.
                ArrayList<Menu> suitMenu = OrderDatabase.querySuitDishes(order.getTableNo().trim(), activity.app.tableNo);
                // The "Y" rows right after a "P" row are rescaled in order. Each one uses the
                // matching suit entry's width times the remaining quantity, stopping at the first
                // non-"Y" row.
                for (int n = position + 1, m = 0; n < activity.orderItems.size(); n++) {
                    Order oi = activity.orderItems.get(n);
                    if (oi.getOrderNo().equalsIgnoreCase("Y")) {
                        // For example, a suit entry width of 2 with 3 remaining gives this row a
                        // subtotal of 6.
                        oi.setSubtotal(suitMenu.get(m).getWidth() * remaining);
                        m++;
                    } else {
                        break;
                    }
                }
            }
            activity.adapter.setSelectedPosition(position);
        } else {
            // Remove this dish and all its Y sub dishes
            int index = activity.adapter.getSelectedPosition();
            // n ends one past the last trailing "Y" row. Removing backwards from n - 1 keeps the
            // lower indexes valid while deleting.
            if (order.getOrderNo().equalsIgnoreCase("P")) {
                int n = position + 1;
                while (n < activity.orderItems.size()) {
                    Order oi = activity.orderItems.get(n);
                    if (oi.getOrderNo().equalsIgnoreCase("Y")) {
                        n++;
                    } else {
                        break;
                    }
                }
                for (int i = n - 1; i >= position; i--) {
                    activity.orderItems.remove(i);
                }
            } else {
                activity.orderItems.remove(position);
            }
            // This keeps the selection inside the list when rows at the end are removed. An empty
            // list gives -1.
            if (index >= activity.orderItems.size()) {
                activity.adapter.setSelectedPosition(activity.orderItems.size() - 1);
            }
            // Rows are renumbered only after removals; the partial branch keeps the row count
            // unchanged.
            activity.renumberRows();
        }
        // The table refresh and totals run on the UI thread in both branches.
        activity.runOnUiThread(new DishReturnedUiTask(this));
    }

}
