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
    public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        if (this.adapter.dishes.size() > this.position) {
            Order localDish = this.adapter.dishes.get(this.position);
            float f = ImageUtils.parseFloatSafe(paramTextView.getText().toString());
            if (f > 9999.0F) {
                f = 9999.0F;
                paramTextView.setText(String.valueOf(f));
            }
            if (f == 0.0F) {
                f = 1.0F;
                paramTextView.setText(String.valueOf(f));
            }
            localDish.setSubtotal(f);
            Log.v("修改数量", "position:" + this.position + " - " + paramTextView.getText().toString());
        }
        return false;
    }
}
