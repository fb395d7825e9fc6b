/*
 * Receives the table picked in the chooser dialog and writes it into the first table input.
 */
package com.taltetro.orderforandroidphone;

final class TableNo1Callback implements TextResultListener {
	final TableExchangeDialog owner;
	TableNo1Callback(TableExchangeDialog owner){this.owner = owner;}
	public final void onResult(String text) {
		owner.tableNo1Input.setText(text);
	}
}
