/*
 * Keeps the big-image activity's current index, shown dish and quantity in step with the pager;
 * only onPageScrolled does any work.
 */
package com.taltetro.orderforandroidphone;

import android.support.v4.view.ViewPager;

final class BigImagePageChangeListener implements ViewPager.OnPageChangeListener{ 
	final OrderMainBigImageActivity activity;

	BigImagePageChangeListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// This runs on each scroll frame, and position is the leftmost page in view, so the index
		// can change before a swipe settles.
		activity.index = position;
		activity.showDish(position);
		
		// 更新数量显示
		activity.updateQuantity();
	}

	public final void onPageSelected(int position) {
	} 
}
