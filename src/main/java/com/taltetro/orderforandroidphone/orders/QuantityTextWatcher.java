/*
 * Copies the text field into the note of the Category it was created for after each change. The
 * before and during callbacks do nothing.
 */
package com.taltetro.orderforandroidphone.orders;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltetro.orderforandroidphone.model.Category;

final class QuantityTextWatcher
        implements TextWatcher {
    private final Category item;
    final WeightingAdapter adapter;

    public final void afterTextChanged(Editable s) {
        // The whole current text replaces the note each time, rather than the changed part being
        // appended.
        this.item.setNote(s.toString());
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    QuantityTextWatcher(WeightingAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }
}
