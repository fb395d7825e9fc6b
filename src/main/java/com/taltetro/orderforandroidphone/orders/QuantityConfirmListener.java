/*
 * Applies the quantity typed in the EditText to the selected order row and saves it. For a row
 * with order number "P", it also rescales each following "Y" row in proportion and saves their
 * quantities and add prices. The adapter is then refreshed and the total recalculated. A value of
 * 0 or below, or text that isn't a number, shows a toast instead.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class QuantityConfirmListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;
    private final EditText input;

    public final void onClick(DialogInterface dialog, int position) {
        float quantity = 0.0F;
        try {
            // Unparsable input leaves quantity at 0, which falls through to the warning toast.
            quantity = Float.parseFloat(this.input.getText().toString());
        } catch (NumberFormatException e) {
        }
        if (quantity > 0.0F) {
            // The button index passed in is overwritten; the row comes from the adapter's
            // selection.
            position = this.activity.adapter.getSelectedPosition();

            Order order = this.activity.orderItems.get(position);
            // The quantity before the change is kept as the divisor for each child's ratio.
            float oldQuantity = order.getSubtotal();
            order.setSubtotal(quantity);
            OrderDatabase.updateOrderDishQnty(order);
            // Children are the consecutive rows right after the "P" row whose order number is "Y".
            // The loop stops at the first other row or at the end of the list.
            if (order.getOrderNo().equalsIgnoreCase("P")) {
                // Scale the suit's child dishes with the new quantity
                for (int j = position + 1; (j < this.activity.orderItems.size()) && (this.activity.orderItems.get(j).getOrderNo().equalsIgnoreCase("Y")); j++) {
                    Order childOrder = this.activity.orderItems.get(j);
                    // Tax holds the child's total add price, so dividing by its current quantity
                    // gives the price per unit. This has to be read before setSubtotal changes the
                    // quantity.
                    float addPrice = childOrder.getTax() / childOrder.getSubtotal();
                    // Child units per suit unit. With child 2 and suit 1→3, ratio is 2, the child
                    // becomes 6, and the add price becomes 3*3*2=18.
                    float ratio = childOrder.getSubtotal() / oldQuantity;
                    childOrder.setSubtotal(quantity * ratio);
                    OrderDatabase.updateOrderDishQnty(childOrder);
                    addPrice = addPrice * quantity * ratio;
                    childOrder.setTax(addPrice);
                    // When the scaled add price is zero, updateSuitAddPrice is skipped and only
                    // the quantity update is saved.
                    if (addPrice != 0.0F) {
                        OrderDatabase.updateSuitAddPrice(childOrder);
                    }
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.updateTotal();
        } else {
            OrderDetailActivity.showToastFor(activity, "数量必须大于0！");
        }
    }

    QuantityConfirmListener(OrderDetailActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }
}
