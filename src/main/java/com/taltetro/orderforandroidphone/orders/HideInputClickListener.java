/*
 * Hides the soft keyboard and clears focus when the confirm dialog's background is tapped.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideInputClickListener implements View.OnClickListener {
	final ConfirmWeightDialog2 dialog;
	HideInputClickListener(ConfirmWeightDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// getCurrentFocus returns null when nothing has focus; the resulting exception is
		// swallowed, so such a tap does nothing.
		try {
			InputMethodManager imm = (InputMethodManager) dialog
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),
					0);
			dialog.getCurrentFocus().clearFocus();
		} catch (Exception e) { }
	}
}
