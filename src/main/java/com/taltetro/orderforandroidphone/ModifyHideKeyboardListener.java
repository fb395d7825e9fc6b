/*
 * Closes the soft keyboard by passing the tapped view's window token to the input method manager
 * with no flags. The dialog is held only to reach its context.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tapping the dialog background hides the soft keyboard for the dialog's window.
 */
final class ModifyHideKeyboardListener
	implements android.view.View.OnClickListener
{

	ModifyHideKeyboardListener(OrderModifyDialog dialog)
	{
		owner = dialog;
	}
	
	@Override
	public final void onClick(View view)
	{
		InputMethodManager imm = (InputMethodManager)owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	final OrderModifyDialog owner;
}
