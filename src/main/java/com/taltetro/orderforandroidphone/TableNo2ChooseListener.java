/*
 * Opens a table chooser filtered by the second input's trimmed text; the selection returns to that
 * input through TableNo2Callback.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class TableNo2ChooseListener implements View.OnClickListener{
	final TableExchangeDialog owner;
	TableNo2ChooseListener(TableExchangeDialog owner){this.owner = owner;}
	public final void onClick(View v) {
		ChooseTableDialog dialog = new ChooseTableDialog(owner.getContext(),false);
		dialog.textSetter = new TableNo2Callback(owner);
		dialog.setFilter(owner.tableNo2Input.getText().toString().trim());
		dialog.show();
	}
}
