package com.taltetro.orderforandroidphone;

import android.view.View;

final class BigImageButtonClickListener implements View.OnClickListener{ 
	final OrderMainBigImageActivity activity;

	BigImageButtonClickListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}

	/**
	 * Saves the quantity entered for the dish on screen.
	 */
	public final void onClick(View view) {
		activity.saveQuantity();
	}
}
