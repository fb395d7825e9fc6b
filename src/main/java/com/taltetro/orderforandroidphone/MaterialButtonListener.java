/*
 * Opens the material dialog for the selected row when the button is clicked, unless ClickGuard
 * reports the click as a repeat.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class MaterialButtonListener implements View.OnClickListener {
	final OrderDishDialog dialog;

	MaterialButtonListener(OrderDishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if(!ClickGuard.isRepeatClick())
		dialog.showMaterialDialog();
	}
}
