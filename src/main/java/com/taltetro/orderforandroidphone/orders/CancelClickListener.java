/*
 * A click handler that simply closes the DishBackDialog it was built with and discards the form.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class CancelClickListener implements View.OnClickListener
{

	final DishBackDialog dialog;
	
    CancelClickListener(DishBackDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
    	dialog.dismiss();
    }
}
