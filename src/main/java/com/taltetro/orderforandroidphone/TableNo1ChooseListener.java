/*
 * Opens a table chooser filtered by the first input's trimmed text; the chosen table is written
 * back to that input through TableNo1Callback.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class TableNo1ChooseListener implements View.OnClickListener{
	final TableExchangeDialog owner;
	TableNo1ChooseListener(TableExchangeDialog owner){this.owner = owner;}
	public final void onClick(View v) {
		ChooseTableDialog dialog = new ChooseTableDialog(owner.getContext(),false);
		dialog.textSetter = new TableNo1Callback(owner);
		dialog.setFilter(owner.tableNo1Input.getText().toString().trim());
		dialog.show();
	}
}
