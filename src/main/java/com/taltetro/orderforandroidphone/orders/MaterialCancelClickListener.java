/*
 * Closes the material dialog without calling its confirm listener.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class MaterialCancelClickListener implements View.OnClickListener {
	final MaterialInfoDialog dialog;
	MaterialCancelClickListener(MaterialInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
