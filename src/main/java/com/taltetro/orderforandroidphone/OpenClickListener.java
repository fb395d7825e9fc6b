/*
 * Handles the open button. Repeat clicks reported by ClickGuard are dropped; otherwise the owner
 * validates the input and starts the server request.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class OpenClickListener
	implements android.view.View.OnClickListener
{

	OpenClickListener(OrderModifyDialog dialog)
	{
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view)
	{
		if (ClickGuard.isRepeatClick()) return;
		owner.submitOpenTable();
	}

	final OrderModifyDialog owner;
}
