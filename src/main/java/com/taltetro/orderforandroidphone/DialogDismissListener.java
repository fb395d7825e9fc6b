/*
 * Dismisses the ChooseTableDialog passed in at construction whenever the clicked view fires.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final ChooseTableDialog dialog;

	DialogDismissListener(ChooseTableDialog dialog) {
		this.dialog = dialog;
	}

    @Override
	public final void onClick(View v) {
    	dialog.dismiss();
	}
}
