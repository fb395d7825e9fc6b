/*
 * Closes the owning table dialog when its cancel button is clicked, without starting any exchange
 * or merge.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class CancelClickListener implements View.OnClickListener{
	final TableExchangeDialog owner;
	CancelClickListener(TableExchangeDialog owner){this.owner = owner;}
	public final void onClick(View v) {
		owner.dismiss();
	}
}
