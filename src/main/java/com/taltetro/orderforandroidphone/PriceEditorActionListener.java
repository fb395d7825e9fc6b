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

    /**
     * Stores the typed price when an editor action fires. The size check skips rows removed since
     * binding. Returning false leaves the action's default handling in place.
     */
    @Override
    public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
        if (this.adapter.dishes.size() > this.position) {
            Order localDish = this.adapter.dishes.get(this.position);
            float f = ImageUtils.parseFloatSafe(paramTextView.getText().toString());
            localDish.setTotal(f);
            Log.v("修改价格", "position:" + this.position + " - " + paramTextView.getText().toString());
        }
        return false;
    }
}
