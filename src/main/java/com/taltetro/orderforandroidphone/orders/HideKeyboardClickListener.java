package com.taltetro.orderforandroidphone.orders;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of the dialog's window, whether or not a view has focus; "input_method"
 * is the input method service name.
 */
final class HideKeyboardClickListener implements View.OnClickListener {
	final ConfirmWeightDialog dialog;

	HideKeyboardClickListener(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void onClick(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) this.dialog.getContext()
				.getSystemService("input_method");
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
