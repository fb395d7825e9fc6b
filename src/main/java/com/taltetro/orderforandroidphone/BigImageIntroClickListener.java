/*
 * Passes every tap on the big-image screen to showDishIntro with the activity given at
 * construction. The clicked view is not used.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class BigImageIntroClickListener implements View.OnClickListener{ 
	final OrderMainBigImageActivity activity;

	BigImageIntroClickListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}

	/**
	 * Intro button: shows the intro of the dish on screen.
	 */
	public final void onClick(View view) {
		OrderMainBigImageActivity.showDishIntro(activity);
	}
}
