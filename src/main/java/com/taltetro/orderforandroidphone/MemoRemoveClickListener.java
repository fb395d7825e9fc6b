/*
 * Click handler that calls removeSelectedMemo on the MaterialMemoDialog given at construction each
 * time it fires.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MemoRemoveClickListener implements View.OnClickListener {
    final MaterialMemoDialog dialog;

    MemoRemoveClickListener(MaterialMemoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
	public final void onClick(View v) {
		dialog.removeSelectedMemo();
	}
}
