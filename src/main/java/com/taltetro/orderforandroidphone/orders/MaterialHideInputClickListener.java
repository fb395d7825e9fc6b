package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class MaterialHideInputClickListener implements View.OnClickListener {
	final MaterialInfoDialog dialog;
	MaterialHideInputClickListener (MaterialInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) dialog
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// The tapped view's window is the dialog's, so no view needs to have focus.
		imm.hideSoftInputFromWindow(v.getWindowToken(),
				0);
	}
}
