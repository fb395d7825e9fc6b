/*
 * Download button handler for one row. It ignores repeat clicks, marks the row as selected in the
 * adapter, then asks SysDownActivity to start the download for that position.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ClickGuard;

final class DownButtonListener implements View.OnClickListener {

	private final DownListAdapter adapter;
	private final int position;

	DownButtonListener(DownListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		if (ClickGuard.isRepeatClick())
			return;
		this.adapter.selectedIndex = this.position;
		this.adapter.activity.startDownload(this.position);
	}

}
