/*
 * Caches one dish row's child views so DishListAdapter looks them up only when a row is inflated;
 * the adapter keeps it as the row's tag.
 */
package com.taltetro.orderforandroidphone;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

final class DishViewHolder {
    public TextView indexView;
    public EditText priceEdit;
    public EditText quantityEdit;
    public TextView specView;
    public TextView practiceView;
    public TextView materialView;
    public TextView nameView;

    public Button addButton;
    public Button decButton;
    public Button deleteButton;
    final DishListAdapter adapter;

    DishViewHolder(DishListAdapter adapter) {
        this.adapter = adapter;
    }
}
