/*
 * When a cell reports a change, stores that make's trimmed dish number as the pager's selected
 * make. It then passes the index on to the page listener, if one is set. The index is an overall
 * position in makeList, not a position within the page.
 */
package com.taltetro.orderforandroidphone;


final class MemoItemClickListener implements OnItemChangedListener {

	final MemoPagerAdapter pagerAdapter;

	MemoItemClickListener(MemoPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public final void onItemChanged(int pageItemIndex) {
		this.pagerAdapter.selectedMake = this.pagerAdapter.makeList
				.get(pageItemIndex).getDishNo().trim();
		if (this.pagerAdapter.pageListener != null)
			this.pagerAdapter.pageListener.onPageSelected(pageItemIndex);
	}

}
