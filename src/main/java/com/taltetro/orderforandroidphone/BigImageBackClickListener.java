package com.taltetro.orderforandroidphone;

import android.view.View;

final class BigImageBackClickListener implements View.OnClickListener{ 
	final OrderMainBigImageActivity activity;

	BigImageBackClickListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}
    
    /**
     * Back button closes the big-image view through the activity.
     */
    public final void onClick(View view) {
		activity.closeBigImage();
	} 
}
