package com.taltetro.orderforandroidphone;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds one row's views; the row listeners read quantityEdit and priceEdit from it.
 */
final class ItemHolder {
    public Button addButton;
    public Button deleteButton;
    public Button minusButton;
    public EditText priceEdit;
    public EditText quantityEdit;
    final DishListAdapter3 adapter;
    public TextView amountView;
    public TextView titleView;
    public TextView unitView;

    /**
     * The holder keeps the adapter it was made for.
     */
    private ItemHolder(DishListAdapter3 dishListAdapter3) {
        this.adapter = dishListAdapter3;
    }

    ItemHolder(DishListAdapter3 dishListAdapter3, byte b) {
        this(dishListAdapter3);
    }
}
