/*
 * View holder for one row of the dish list adapter. It keeps the row's buttons, price and quantity
 * fields and text views so the row listeners can reach them.
 */
package com.taltetro.orderforandroidphone;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

final class ItemHolder {
    public Button decButton;
    public Button addButton;
    public Button deleteButton;
    public EditText priceEdit;
    public EditText quantityEdit;
    final DishListAdapter3 adapter;
    public TextView specView;
    public TextView indexView;
    public TextView memoView;

    ItemHolder(DishListAdapter3 dishListAdapter3) {
        this.adapter = dishListAdapter3;
    }
}
