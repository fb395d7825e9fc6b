/*
 * Focus listener for a row's quantity field. When the field loses focus, it parses the text and
 * stores the value as the order's quantity through setSubtotal.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class FocusQuantityListener implements View.OnFocusChangeListener {
    final DishListAdapter3 adapter;
    private final int position;

    FocusQuantityListener(DishListAdapter3 dishListAdapter3, int position) {
        this.adapter = dishListAdapter3;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The size check skips a row that was removed while its field still held focus, which
        // avoids an out-of-range get.
        if (!hasFocus && this.adapter.items.size() > this.position) {
            float quantity;
            TextView quantityEditText = (TextView) view;
            Order order = this.adapter.items.get(this.position);
            quantity = ImageUtils.parseFloatSafe(quantityEditText.getText().toString());
            // Values above 9999 are clamped to 9999, and zero becomes 1. For example, "12000" is
            // stored as 9999 and shown as "9999.0".
            if (quantity > 9999.0f) {
                quantity = 9999.0f;
                quantityEditText.setText(String.valueOf(9999.0f));
            }
            if (quantity == 0.0f) {
                quantity = 1.0f;
                quantityEditText.setText(String.valueOf(1.0f));
            }
            order.setSubtotal(quantity);
            Log.v("修改数量", "position:" + this.position + " - " + quantityEditText.getText().toString());
        }
    }
}
