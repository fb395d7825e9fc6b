/*
 * Click handler that opens price editing by calling editPrice on the MaterialMemoDialog given at
 * construction.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MemoPriceClickListener implements View.OnClickListener {
    final MaterialMemoDialog dialog;

    MemoPriceClickListener(MaterialMemoDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
		dialog.editPrice();
	}
}
