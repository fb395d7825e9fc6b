/*
 * Lets the version 5 dish list adapter hide the owning dialog's soft keyboard whenever it toggles.
 */
package com.taltetro.orderforandroidphone;

final class KeyboardHideListener implements ToggleListener {
	final OrderDishDialog dialog;

	KeyboardHideListener(OrderDishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void toggle() {
		OrderDishDialog.hideSoftInput(dialog);
	}
}
