/*
 * Handles the cancel button. Repeat clicks reported by ClickGuard are dropped; otherwise the
 * owning dialog is dismissed without any server request.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class DismissClickListener
	implements android.view.View.OnClickListener
{

	DismissClickListener(OrderModifyDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		if (ClickGuard.isRepeatClick()) return;
		owner.dismiss();
	}

	final OrderModifyDialog owner;
}
