/*
 * Holds a row's table-number TextView so UseTabAdapter can reuse views without repeating
 * findViewById.
 */
package com.taltetro.orderforandroidphone.orders;

import android.widget.TextView;

final class UseTabViewHolder {
    final UseTabAdapter adapter;
    TextView tabNumber;

    UseTabViewHolder(UseTabAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
