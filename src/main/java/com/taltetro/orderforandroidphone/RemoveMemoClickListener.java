/*
 * Turns a click on its view into a request for the memo dialog to remove its currently selected
 * memo.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class RemoveMemoClickListener implements View.OnClickListener {

	final PracticeMemoDialog dialog;

	RemoveMemoClickListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.removeSelectedMemo();
	}

}
