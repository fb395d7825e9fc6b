/*
 * Passes a confirm-button click to the dialog, which gathers the ticked items and reports them.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class EatConfirmClickListener implements View.OnClickListener {

	final EatSelectDialog dialog;
	EatConfirmClickListener(EatSelectDialog dialog) {
		super();
		this.dialog = dialog;
	}
	public final void onClick(View view) {
		this.dialog.confirmSelection();
	}

}
