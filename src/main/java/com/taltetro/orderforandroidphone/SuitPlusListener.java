package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ImageUtils;

final class SuitPlusListener implements View.OnClickListener {
	final SuitDishDialog dialog;
	SuitPlusListener(SuitDishDialog paramSuitDishDialog)
	{
		this.dialog = paramSuitDishDialog;
	}
	
	public final void onClick(View paramView)
	{
		// Raises the quantity by one, up to 999. At 999 a click does nothing; an empty or
		// non-numeric field counts as 0.
		int quantity = 1 + ImageUtils.parseIntSafe(this.dialog.quantityEdit.getText().toString());
		if (quantity <= 999)
			this.dialog.quantityEdit.setText(String.valueOf(quantity));
	}
}
