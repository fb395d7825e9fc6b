/*
 * Closes the weight dialog when the view it is attached to is clicked.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ConfirmWeightDialog dialog;

	DismissClickListener(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
