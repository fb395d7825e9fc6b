/*
 * Handles a tap on one memo-type button: it writes the tapped item's whole-list index into the
 * shared adapter's selectedPosition and, when a listener is set, passes that item's trimmed key to
 * it.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

/**
 * Stores the clicked item's list index as the adapter's selection, then reports that item's
 * trimmed key to the listener.
 */
final class MaterialTypeClickListener implements View.OnClickListener {
	final MaterialTypePagerAdapter adapter;
	/**
	 * Absolute index into adapter.items, fixed when the page was built.
	 */
	private final int position;

	@Override
	public final void onClick(View view) {
		Log.d("onClick -- 加料类别:", String.valueOf(this.position)) ;
		// The selection is stored even with no listener. Backgrounds only change when the page is
		// rebuilt.
		adapter.selectedPosition = this.position;
		if (adapter.listener != null) {
			String itemkey = adapter.items.get(this.position).getKey().trim();
			adapter.listener.onMemoTypeSelected(itemkey);
		}
	}

	MaterialTypeClickListener(MaterialTypePagerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}
}
