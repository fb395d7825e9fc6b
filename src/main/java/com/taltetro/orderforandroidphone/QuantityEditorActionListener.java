/*
 * Commits one row's typed quantity to its Order through setSubtotal when a keyboard action fires
 * on the quantity field. QuantityFocusChangeListener applies the same limits when the field loses
 * focus.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class QuantityEditorActionListener implements TextView.OnEditorActionListener {
    final DishListAdapter adapter;
    private final int position;

    QuantityEditorActionListener(DishListAdapter paramDishListAdapter, int paramInt) {
        this.adapter = paramDishListAdapter;
        this.position = paramInt;
    }

    /**
     * Before storing, values above 9999 become 9999 and exactly 0 (empty or non-numeric text
     * counts as 0) becomes 1, and the field is rewritten to match. For example, 12000 shows
     * "9999.0". Negative values pass through unchanged.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Skipped when the bound position is past the list end, as after a deletion.
        if (this.adapter.dishes.size() > this.position) {
            Order dish = this.adapter.dishes.get(this.position);
            float quantity = ImageUtils.parseFloatSafe(textView.getText().toString());
            // The field is rewritten only when a limit applies; otherwise the typed text stays as
            // entered.
            if (quantity > 9999.0F) {
                quantity = 9999.0F;
                textView.setText(String.valueOf(quantity));
            }
            if (quantity == 0.0F) {
                quantity = 1.0F;
                textView.setText(String.valueOf(quantity));
            }
            dish.setSubtotal(quantity);
            Log.v("修改数量", "position:" + this.position + " - " + textView.getText().toString());
        }
        // Returning false leaves the action unconsumed, so default handling still runs.
        return false;
    }
}
