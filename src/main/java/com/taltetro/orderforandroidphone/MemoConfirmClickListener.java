/*
 * Click handler that calls confirmMemos on the MaterialMemoDialog given at construction each time
 * it fires.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MemoConfirmClickListener implements View.OnClickListener {
    final MaterialMemoDialog dialog;
    
    MemoConfirmClickListener(MaterialMemoDialog dialog) {
        this.dialog = dialog;
    }
	@Override
	public final void onClick(View v) {
		dialog.confirmMemos();
	}
}
