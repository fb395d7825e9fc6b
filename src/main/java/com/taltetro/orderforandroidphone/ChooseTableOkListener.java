/*
 * OK-button handler that holds the choose-table dialog and hands each click to confirmSelection.
 * There is no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class ChooseTableOkListener implements View.OnClickListener {
	final ChooseTableDialog host;

	ChooseTableOkListener(ChooseTableDialog owner) {
		this.host = owner;
	}

	@Override
	public final void onClick(View view) {
		// The clicked view is ignored; every click confirms the host dialog's current selection.
		host.confirmSelection();
	}

}
