/*
 * Stores the clicked row as the adapter's selection and calls notifyDataSetChanged, so every
 * visible row repaints its background against the new position.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

final class SuitChangeRowClickListener implements View.OnClickListener {

	final SuitChangeAdapter adapter;
	private final int position;
	
	SuitChangeRowClickListener(SuitChangeAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		
		Log.v("onItemClick", String.valueOf(position));
		
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged(); //更新显示
	}
}
