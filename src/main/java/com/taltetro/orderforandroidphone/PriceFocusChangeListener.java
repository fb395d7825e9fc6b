package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class PriceFocusChangeListener implements View.OnFocusChangeListener {
    final DishListAdapter adapter;
    private final int position;

    PriceFocusChangeListener(DishListAdapter paramDishListAdapter, int paramInt) {
        this.adapter = paramDishListAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Commits the price only when the field loses focus and the row still exists. As on the
        // editor-action path, the text is parsed with ImageUtils.parseFloatSafe.
        if ((!hasFocus) && (this.adapter.dishes.size() > this.position)) {
            TextView textView = (TextView) view;
            Order dish = this.adapter.dishes.get(this.position);
            float price = ImageUtils.parseFloatSafe(textView.getText().toString());
            dish.setTotal(price);
            Log.v("修改价格", "position:" + this.position + " - " + textView.getText().toString());
        }
    }
}
