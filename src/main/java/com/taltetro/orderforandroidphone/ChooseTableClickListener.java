/*
 * Handles the choose-table button. Repeat clicks reported by ClickGuard are dropped; otherwise the
 * owner shows the table picker filtered by the typed number.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class ChooseTableClickListener
	implements android.view.View.OnClickListener
{
	
	ChooseTableClickListener(OrderModifyDialog dialog)
	{
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view)
	{
		if (ClickGuard.isRepeatClick()) return;
		owner.showChooseTableDialog();
	}

	final OrderModifyDialog owner;
}
