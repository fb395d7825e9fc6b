/*
 * Click handler that calls editQuantity on the MaterialMemoDialog given at construction each time
 * it fires.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MemoQuantityClickListener implements View.OnClickListener {
    final MaterialMemoDialog dialog;

    MemoQuantityClickListener(MaterialMemoDialog dialog) {
        this.dialog = dialog;
    }

	@Override
    public final void onClick(View v) {
        dialog.editQuantity();
	}
}
