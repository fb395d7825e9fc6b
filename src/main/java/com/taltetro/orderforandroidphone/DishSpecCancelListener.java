/*
 * Closes the owning DishSpecDialog when its cancel button is clicked, without calling its
 * callback.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class DishSpecCancelListener implements View.OnClickListener {

	final DishSpecDialog dialog;
	
	DishSpecCancelListener(DishSpecDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		
		dialog.dismiss();
	}
}
