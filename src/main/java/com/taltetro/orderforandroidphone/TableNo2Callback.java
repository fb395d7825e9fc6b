/*
 * Receives the table picked in the chooser dialog and writes it into the second table input.
 */
package com.taltetro.orderforandroidphone;

final class TableNo2Callback implements TextResultListener {
	final TableExchangeDialog owner;
	TableNo2Callback(TableExchangeDialog owner){this.owner = owner;}
	public final void onResult(String text) {
			owner.tableNo2Input.setText(text);
	}
}
