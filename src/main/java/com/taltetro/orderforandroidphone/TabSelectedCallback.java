package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.orders.StringCallbackAlt;

final class TabSelectedCallback implements StringCallbackAlt {
	final OpenTabDialogListener listener;

	TabSelectedCallback(OpenTabDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onResult(String selectedTab) {
		// The chosen table name is trimmed before it is written into useTableEdit.
		listener.settingActivity.useTableEdit.setText(selectedTab
				.trim());

	}
}
