/*
 * Turns a click on its view into the memo dialog's confirm action; the clicked view is not used.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

	final PracticeMemoDialog dialog;

	OkClickListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.confirmMemos();
	}

}
