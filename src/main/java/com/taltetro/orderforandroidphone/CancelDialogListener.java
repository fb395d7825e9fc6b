/*
 * Closes an alert from its OK button by cancelling the alert that was clicked; the
 * OrderModifyDialog kept as owner is not touched.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class CancelDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	
	CancelDialogListener(OrderModifyDialog dialog)
	{
		owner = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}

	final OrderModifyDialog owner;
}
