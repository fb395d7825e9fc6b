package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Callback form of the keyboard hiding, used by the adapter. It also works with no focused view.
 */
final class MaterialHideInputListener implements ActionCallback {
	final MaterialInfoDialog dialog;
	MaterialHideInputListener(MaterialInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAction() {
		InputMethodManager imm = (InputMethodManager) dialog
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(),
				0);
	}
}
