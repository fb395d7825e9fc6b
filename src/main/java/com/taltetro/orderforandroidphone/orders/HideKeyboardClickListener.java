package com.taltetro.orderforandroidphone.orders;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard for the dialog's focused view. This needs a view to have focus;
 * "input_method" is the input method service name.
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
		inputMethodManager.hideSoftInputFromWindow(this.dialog
				.getCurrentFocus().getWindowToken(), 0);
	}
}
