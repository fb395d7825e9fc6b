/*
 * Click handler that asks the MaterialMemoDialog given at construction to clear its memos on each
 * click.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MemoClearClickListener implements View.OnClickListener {

    final MaterialMemoDialog dialog;

    MemoClearClickListener(MaterialMemoDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v) {
        dialog.clearMemos();
	}
}
