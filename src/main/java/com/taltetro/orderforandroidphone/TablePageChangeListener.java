/*
 * Keeps the activity's currentPage and its page label in step with the table pager. While a page
 * scrolls, the label is the ordermain_pagenumber string followed by page/total; for example,
 * position 0 of 3 pages shows 1/3. On selection, only page/total is written.
 */
package com.taltetro.orderforandroidphone;

import android.support.v4.view.ViewPager;

final class TablePageChangeListener implements ViewPager.OnPageChangeListener {
    final MyTableStateActivity activity;

    TablePageChangeListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.currentPage = position;
        // pagerAdapter can still be null while scrolling, and the label is skipped then.
        if (activity.pagerAdapter != null) {
            activity.pageInfoView.setText(
                    activity.getResources().getString(R.string.ordermain_pagenumber)
                            + String.format("%d/%d", position + 1, activity.pagerAdapter.getCount()));
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        activity.pageInfoView.setText(String.format("%d/%d", position + 1, activity.pagerAdapter.getCount()));
    }
}
