/*
 * Passes every tap on the big-image screen to orderCurrentDish with the stored activity. It
 * ignores which view was clicked and has no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class BigImageOrderClickListener implements View.OnClickListener{ 
	final OrderMainBigImageActivity activity;

	BigImageOrderClickListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}
    
    /**
     * Order button: orders the dish on screen.
     */
    public final void onClick(View view) {
		OrderMainBigImageActivity.orderCurrentDish(activity);
	} 
}
