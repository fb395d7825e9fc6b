/*
 * Moves the adapter's selection to the clicked row and redraws the list before passing the index
 * to the adapter's listener. The listener therefore runs with the highlight already updated.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

final class SuitDetailRowClickListener implements View.OnClickListener {

	final SuitDetailAdapter adapter;
	private final int position;
	
	SuitDetailRowClickListener(SuitDetailAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
		
	}

	@Override
	public void onClick(View v) {
		
		Log.v("onItemClick", String.valueOf(position));
		
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged(); //更新显示
		
		if(adapter.listener != null)
			adapter.listener.onSelect(position);
	}
}
