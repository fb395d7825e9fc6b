/*
 * Turns a click on its view into a call that clears the memo dialog's memos; the clicked view
 * itself is ignored.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ClearMemoClickListener implements View.OnClickListener {

	final PracticeMemoDialog dialog;

	ClearMemoClickListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.clearMemos();
	}

}
