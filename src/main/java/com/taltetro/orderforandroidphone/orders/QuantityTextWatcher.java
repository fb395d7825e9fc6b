package com.taltetro.orderforandroidphone.orders;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltetro.orderforandroidphone.model.Category;

/**
 * Keeps one Category in sync with its row's text field.
 */
final class QuantityTextWatcher
        implements TextWatcher {
    private final Category item;
    final WeightingAdapter adapter;

    public final void afterTextChanged(Editable paramEditable) {
        // Every edit goes straight into the note, so the model holds the raw text, including empty
        // or non-numeric values.
        this.item.setNote(paramEditable.toString());
    }

    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    QuantityTextWatcher(WeightingAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }
}
