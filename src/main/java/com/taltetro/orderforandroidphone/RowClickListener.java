/*
 * Handles a tap on a dish row: it calls the adapter's itemSelectListener, then makes this row the
 * selected one and redraws the list.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

final class RowClickListener implements View.OnClickListener {
    final DishListAdapter adapter;
    private final int position;

    RowClickListener(DishListAdapter paramDishListAdapter, int paramInt) {
        this.adapter = paramDishListAdapter;
        this.position = paramInt;
    }

    @Override
    public final void onClick(View paramView) {
        Log.v("onItemClick", String.valueOf(this.position));
        // onSelect runs before the new selection is stored.
        this.adapter.itemSelectListener.onSelect();
        this.adapter.setSelectedPosition(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
