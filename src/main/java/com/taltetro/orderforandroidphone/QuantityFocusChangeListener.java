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
    public final void onFocusChange(View paramView, boolean paramBoolean) {
        // Runs on focus loss, which the increase and decrease buttons force by clearing focus.
        // Uses the same clamp as the editor-action path: over 9999 becomes 9999, 0 becomes 1, and
        // the field shows the new value.
        if ((!paramBoolean) && (this.adapter.dishes.size() > this.position)) {
            TextView localTextView = (TextView) paramView;
            Order localDish = this.adapter.dishes.get(this.position);
            float f = ImageUtils.parseFloatSafe(localTextView.getText().toString());
            if (f > 9999.0F) {
                f = 9999.0F;
                localTextView.setText(String.valueOf(f));
            }
            if (f == 0.0F) {
                f = 1.0F;
                localTextView.setText(String.valueOf(f));
            }
            localDish.setSubtotal(f);
            Log.v("修改数量", "position:" + this.position + " - " + localTextView.getText().toString());
        }
    }
}
