/*
 * Hides the soft keyboard when the dialog's root layout is tapped, so touching outside a field
 * dismisses it.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class RootClickListener implements View.OnClickListener {
	final OrderDishDialog dialog;

	RootClickListener(OrderDishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		OrderDishDialog.hideSoftInput(dialog);
	}
}
