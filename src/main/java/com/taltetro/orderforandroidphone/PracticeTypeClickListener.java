/*
 * Looks up the item at tap time rather than at build time, so it reads the adapter's current items
 * list.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

/**
 * Reports the category at an absolute index into the adapter's items.
 */
final class PracticeTypeClickListener implements View.OnClickListener {

	final PracticeTypePagerAdapter owner;
	private final int position;
	
	PracticeTypeClickListener(PracticeTypePagerAdapter owner, int position) {
		
		this.owner = owner;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		
		// Logs the absolute index before the null check, so taps are logged even when no callback
		// is set.
		Log.v("onClick -- 做法类别:", String.valueOf(position));
		
		if(owner.callback != null) {
			
			// The button shows the value, but the callback receives the trimmed key.
			String memo = owner.items.get(position).getKey().trim();
			owner.callback.onTypeSelected(memo);
		}
	}
}
