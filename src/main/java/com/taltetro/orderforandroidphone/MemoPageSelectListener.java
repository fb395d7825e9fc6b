/*
 * Passes a position coming from the pager to the memo dialog, which adds the make found at it.
 */
package com.taltetro.orderforandroidphone;

final class MemoPageSelectListener implements OnPageSelectListener {

	final PracticeMemoDialog dialog;

	MemoPageSelectListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onPageSelected(int positionOnPage) {
		dialog.addMakeAt(positionOnPage);
	}

}
