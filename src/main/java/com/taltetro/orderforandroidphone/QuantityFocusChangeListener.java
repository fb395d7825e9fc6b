/*
 * Commits one row's quantity field to its Order through setSubtotal when the field loses focus.
 * Before storing, it caps values above 9999 at 9999 and turns exactly 0 into 1.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class QuantityFocusChangeListener implements View.OnFocusChangeListener {
    final DishListAdapter adapter;
    private final int position;

    QuantityFocusChangeListener(DishListAdapter paramDishListAdapter, int paramInt) {
        this.adapter = paramDishListAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, and a position past the list end is skipped.
        if ((!hasFocus) && (this.adapter.dishes.size() > this.position)) {
            TextView textView = (TextView) view;
            Order dish = this.adapter.dishes.get(this.position);
            float quantity = ImageUtils.parseFloatSafe(textView.getText().toString());
            if (quantity > 9999.0F) {
                quantity = 9999.0F;
                // String.valueOf prints the float with a decimal point, so the field reads
                // "9999.0" or "1.0".
                textView.setText(String.valueOf(quantity));
            }
            if (quantity == 0.0F) {
                quantity = 1.0F;
                textView.setText(String.valueOf(quantity));
            }
            dish.setSubtotal(quantity);
            Log.v("修改数量", "position:" + this.position + " - " + textView.getText().toString());
        }
    }
}
