/*
 * Handles the change-table button. A click that ClickGuard reports as a repeat is dropped;
 * otherwise the owner switches table locally without a server open request.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class ChangeTableClickListener
	implements android.view.View.OnClickListener
{
	
	ChangeTableClickListener(OrderModifyDialog dialog)
	{
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view)
	{
		if (ClickGuard.isRepeatClick()) return;
		owner.openTableLocally();
	}

	final OrderModifyDialog owner;
}
