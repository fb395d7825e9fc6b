/*
 * Tapping the dish-back dialog's background layout hides the soft keyboard. The tapped view's
 * window token names the dialog's window, and flag 0 sets no extra conditions.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardListener implements View.OnClickListener
{
	final DishBackDialog dialog;	
    HideKeyboardListener(DishBackDialog dialog)
    {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View v)
	{
        ((InputMethodManager)dialog.getContext()
        		.getSystemService(Context.INPUT_METHOD_SERVICE))
        		.hideSoftInputFromWindow(
        				v.getWindowToken(),
        				0);
	}

}
