/*
 * Records a toggled slot's state in the adapter's checked bits, so ticks survive when pages are
 * rebuilt.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ToggleListener;

final class EatCheckListener implements ToggleListener {

	final EatInfoPagerAdapter adapter;
	EatCheckListener(EatInfoPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	public final void onToggled(View view, boolean checked) {
		// The tag is the absolute item index set when the page was built.
		int index = (Integer) view.getTag();
		adapter.checked.set(index, checked);
	}

}
