package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * Opens handwriting entry for the single free-text memo.
 */
final class HandwriteClickListener implements View.OnClickListener {

	final MakeMemoDialog2 dialog;

	HandwriteClickListener(MakeMemoDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.openHandwriting();
	}

}
