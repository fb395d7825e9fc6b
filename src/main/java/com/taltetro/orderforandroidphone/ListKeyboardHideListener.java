/*
 * Hides the owning dialog's soft keyboard when a row of the version 6 dish list is selected.
 */
package com.taltetro.orderforandroidphone;

final class ListKeyboardHideListener implements RowSelectListener {
	final OrderDishDialog dialog;

	ListKeyboardHideListener(OrderDishDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onSelect() {
		OrderDishDialog.hideSoftInput(dialog);
	}
}
