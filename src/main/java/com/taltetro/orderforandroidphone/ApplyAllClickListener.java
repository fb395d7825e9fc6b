/*
 * Forwards a click on its view to the memo dialog's apply-to-all handler, passing the clicked view
 * along unchanged.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ApplyAllClickListener implements View.OnClickListener {

	final PracticeMemoDialog dialog;

	ApplyAllClickListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.btnApplyToAllClicked(v);
	}

}
