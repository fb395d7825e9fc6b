/*
 * Adapts ItemSelectListener to ChooseTableDialog by passing the selected index unchanged to
 * selectTable.
 */
package com.taltetro.orderforandroidphone;

final class PickerItemListenerAdapter implements ItemSelectListener {
    final ChooseTableDialog picker;

    PickerItemListenerAdapter(ChooseTableDialog picker) {
        this.picker = picker;
    }

	@Override
	public final void select(int index) {
		this.picker.selectTable(index);
	}
}
