package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class QuantityConfirmListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;
    private final EditText input;

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        float f1 = 0.0F;
        try {
            // Unparsable input leaves f1 at 0, which falls through to the warning toast.
            f1 = Float.parseFloat(this.input.getText().toString());
        } catch (NumberFormatException localNumberFormatException) {
        }
        if (f1 > 0.0F) {
            // Applies to the adapter's selected row.
            paramInt = this.activity.adapter.getSelectedPosition();

            Order order = (Order) this.activity.orderItems.get(paramInt);
            // The old quantity is kept so the suit's children can be scaled in proportion.
            float f2 = order.getSubtotal();
            order.setSubtotal(f1);
            OrderDatabase.updateOrderDishQnty(order);
            // Suit header: its children are the consecutive "Y" rows right after it, and the first
            // other row ends the scan.
            if (order.getOrderNo().equalsIgnoreCase("P")) {
                // Scale the suit's child dishes with the new quantity
                for (int j = paramInt + 1; (j < this.activity.orderItems.size()) && (((Order) this.activity.orderItems.get(j)).getOrderNo().equalsIgnoreCase("Y")); j++) {
                    Order childOrder = (Order) this.activity.orderItems.get(j);
                    // Per-unit add-on price, taken before the quantity changes; for example, tax 6
                    // on quantity 2 gives 3.
                    float f3 = childOrder.getTax() / childOrder.getSubtotal();
                    // Child units per suit unit. With child 2 and suit 1→3, f4 is 2, the child
                    // becomes 6, and the add price becomes 3*3*2=18.
                    float f4 = childOrder.getSubtotal() / f2;
                    childOrder.setSubtotal(f1 * f4);
                    OrderDatabase.updateOrderDishQnty(childOrder);
                    f3 = f3 * f1 * f4;
                    childOrder.setTax(f3);
                    // The add price is saved only when nonzero.
                    if (f3 != 0.0F) {
                        OrderDatabase.updateSuitAddPrice(childOrder);
                    }
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.updateTotal();
        } else {
            // Shown for zero, negative or unparsable input.
            OrderDetailActivity.showToastFor(activity, "数量必须大于0！");
        }
    }

    QuantityConfirmListener(OrderDetailActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }
}
