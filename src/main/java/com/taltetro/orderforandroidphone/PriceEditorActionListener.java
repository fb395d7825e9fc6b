/*
 * Stores the price field's text into its row's Order through setTotal when a keyboard action fires
 * on that field.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class PriceEditorActionListener implements TextView.OnEditorActionListener {
    final DishListAdapter adapter;
    private final int position;

    PriceEditorActionListener(DishListAdapter paramDishListAdapter, int paramInt) {
        this.adapter = paramDishListAdapter;
        this.position = paramInt;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // A position past the list end, as after rows were deleted, is ignored.
        if (this.adapter.dishes.size() > this.position) {
            Order dish = this.adapter.dishes.get(this.position);
            float price = ImageUtils.parseFloatSafe(textView.getText().toString());
            dish.setTotal(price);
            Log.v("修改价格", "position:" + this.position + " - " + textView.getText().toString());
        }
        // Returning false marks the action as not handled, so default handling still runs.
        return false;
    }
}
