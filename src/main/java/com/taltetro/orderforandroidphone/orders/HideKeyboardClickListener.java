package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of the dialog's window, whether or not a view has focus.
 */
final class HideKeyboardClickListener implements View.OnClickListener {
	final ConfirmWeightDialog dialog;

	HideKeyboardClickListener(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) this.dialog.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
