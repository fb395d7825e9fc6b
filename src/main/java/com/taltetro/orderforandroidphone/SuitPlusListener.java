package com.taltetro.orderforandroidphone;

import android.view.View;

final class SuitPlusListener implements View.OnClickListener {
	final SuitDishDialog dialog;
	SuitPlusListener(SuitDishDialog paramSuitDishDialog)
	{
		this.dialog = paramSuitDishDialog;
	}
	
	public final void onClick(View paramView)
	{
		// Raises the quantity by one, up to 999. At 999 a click does nothing.
		int i = 1 + Integer.parseInt(this.dialog.quantityEdit.getText().toString());
		if (i <= 999)
			this.dialog.quantityEdit.setText(String.valueOf(i));
	}
}
