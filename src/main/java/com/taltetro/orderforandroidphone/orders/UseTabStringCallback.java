/*
 * Adds the entered text as a user table through OrderDatabase. It then reloads dialog.items from
 * queryUserTables and tells the adapter to redraw with the new list.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.TextResultListener;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class UseTabStringCallback implements TextResultListener {
    final DialogUseTab dialog;

    @Override
    public final void onResult(String value) {
        OrderDatabase.addUserTable(value);
        dialog.items = OrderDatabase.queryUserTables();
        dialog.adapter.notifyDataSetChanged();
    }

    UseTabStringCallback(DialogUseTab dialog) {
        super();
        this.dialog = dialog;
    }
}
