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
    public final void onFocusChange(View paramView, boolean paramBoolean) {
        // Commits the price only when the field loses focus and the row still exists. As on the
        // editor-action path, the text is parsed with ImageUtils.parseFloatSafe.
        if ((!paramBoolean) && (this.adapter.dishes.size() > this.position)) {
            TextView localTextView = (TextView) paramView;
            Order localDish = this.adapter.dishes.get(this.position);
            float f = ImageUtils.parseFloatSafe(localTextView.getText().toString());
            localDish.setTotal(f);
            Log.v("修改价格", "position:" + this.position + " - " + localTextView.getText().toString());
        }
    }
}
