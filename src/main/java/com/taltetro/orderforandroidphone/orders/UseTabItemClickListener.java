/*
 * Records the clicked row on its DialogUseTab. It writes the row's item id into dialog.position,
 * and the adapter makes that id equal to the position.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class UseTabItemClickListener implements View.OnClickListener {
    final UseTabAdapter adapter;
    private final int position;

    public final void onClick(View view) {
        adapter.dialog.position = (int) adapter.dialog.adapter.getItemId(position);
    }

    UseTabItemClickListener(UseTabAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
