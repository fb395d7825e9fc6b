/*
 * Holds one list row's name, number, unit and input views and its quantity text watcher, tied to
 * the owning WeightingAdapter.
 */
package com.taltetro.orderforandroidphone.orders;

import android.widget.EditText;
import android.widget.TextView;

/**
 * ViewHolder for WeightingAdapter list items.
 */
final class DishViewHolder {
    TextView nameView;
    TextView numberView;
    TextView unitView;
    EditText inputView;
    QuantityTextWatcher watcher;
    final WeightingAdapter adapter;

    DishViewHolder(WeightingAdapter adapter) {
        this.adapter = adapter;
    }
}
