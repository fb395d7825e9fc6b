/*
 * Forwards a type or area pick from the category pager to ChooseTableDialog.loadTables, which
 * refills the table list for that code and mode.
 */
package com.taltetro.orderforandroidphone;

final class ChooseTableCallback implements TableQueryListener {
	/**
	 * 选择类别时的事件
	 */
	final ChooseTableDialog dialog;

	ChooseTableCallback(ChooseTableDialog dialog) {
		this.dialog = dialog;
	}

	public final void onSelect(String selectedCode, QueryType type) {
		dialog.loadTables(selectedCode, type);
	}
}
