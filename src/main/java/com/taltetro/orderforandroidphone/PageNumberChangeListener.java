/*
 * Shows the main screen's page indicator as the ordermain_pagenumber label followed by
 * current/total, using the 1-based position and pagerAdapter.getCount(). It updates both while
 * scrolling and on selection; during a scroll the position is the leftmost visible page, so the
 * number can change before the swipe ends.
 */
package com.taltetro.orderforandroidphone;

import android.support.v4.view.ViewPager;

final class PageNumberChangeListener implements ViewPager.OnPageChangeListener{ 
	final OrderMainActivity activity;

	PageNumberChangeListener(OrderMainActivity activity) { 
		this.activity = activity;
	}

    public final void onPageScrollStateChanged(int state) {
		
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.pageNumberView.setText(activity.getResources().getString(R.string.ordermain_pagenumber) + String.format("%d/%d", position+1, activity.pagerAdapter.getCount()));
	}

	public final void onPageSelected(int position) {
		activity.pageNumberView.setText(activity.getResources().getString(R.string.ordermain_pagenumber) + String.format("%d/%d", position+1, activity.pagerAdapter.getCount()));
	} 
}
