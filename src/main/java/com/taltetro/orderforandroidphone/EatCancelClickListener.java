/*
 * Closes the given selection dialog when its cancel button is clicked, without collecting any
 * ticks.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class EatCancelClickListener implements View.OnClickListener {

	final EatSelectDialog dialog;
	EatCancelClickListener(EatSelectDialog dialog) {
		super();
		this.dialog = dialog;
	}
	public final void onClick(View view) {
		this.dialog.dismiss();
	}

}
