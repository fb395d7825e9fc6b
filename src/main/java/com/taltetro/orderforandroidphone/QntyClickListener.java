/*
 * Turns a click on its view into a request for the memo dialog to edit a quantity.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class QntyClickListener implements View.OnClickListener {

	final PracticeMemoDialog dialog;

	QntyClickListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.editQuantity();
	}

}
