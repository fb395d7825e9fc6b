package com.taltetro.orderforandroidphone;

import android.view.View;

final class BigImageButtonClickListener implements View.OnClickListener{ 
	final OrderMainBigImageActivity activity;

	BigImageButtonClickListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}

	/**
	 * Intro button: shows the intro of the dish on screen.
	 */
	public final void onClick(View view) {
		OrderMainBigImageActivity.showDishIntro(activity);
	}
}
