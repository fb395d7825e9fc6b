/*
 * Turns a click on its view into a request for the memo dialog to open handwriting input.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class HandwriteClickListener implements View.OnClickListener {

	final PracticeMemoDialog dialog;

	HandwriteClickListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.openHandwriting();
	}

}
