/*
 * When a suit is saved, makes the big-image pager refresh its pages and updates the activity's
 * quantity display.
 */
package com.taltetro.orderforandroidphone;

final class BigImageDataChangeListener implements OnSuitSavedListener{ 
	final OrderMainBigImageActivity activity;

	BigImageDataChangeListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}
    
    @Override
    public final void onSaved() {
		activity.pagerAdapter.notifyDataSetChanged();
		
		// 更新数量显示
		activity.updateQuantity();
	} 
}
