/*
 * Action callback that asks the big-image pager to refresh its pages and updates the activity's
 * quantity display.
 */
package com.taltetro.orderforandroidphone;

final class BigImageDataRefreshListener implements ActionCallback{ 
	final OrderMainBigImageActivity activity;

	BigImageDataRefreshListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}
    
    @Override
    public final void execute() {
		activity.pagerAdapter.notifyDataSetChanged();
		
		// 更新数量显示
		activity.updateQuantity();
	} 
}
