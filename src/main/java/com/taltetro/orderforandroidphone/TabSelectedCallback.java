/*
 * Receives the tab chosen in DialogUseTab and writes it into the settings activity's useTableEdit
 * field, with leading and trailing whitespace trimmed.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.orders.UseTabSelectedListener;

final class TabSelectedCallback implements UseTabSelectedListener {
	final OpenTabDialogListener listener;

	TabSelectedCallback(OpenTabDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onResult(String selectedTab) {
		listener.settingActivity.useTableEdit.setText(selectedTab
				.trim());

	}
}
