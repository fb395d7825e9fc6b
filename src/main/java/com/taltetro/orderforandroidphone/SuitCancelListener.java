/*
 * Click handler for the set dish dialog's cancel button; it dismisses the dialog and saves
 * nothing.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class SuitCancelListener implements View.OnClickListener {
	final SuitDishDialog dialog;
	SuitCancelListener(SuitDishDialog paramSuitDishDialog)
	{
		this.dialog = paramSuitDishDialog;
	}
	
	public final void onClick(View paramView)
	{
		this.dialog.dismiss();
	}
}
