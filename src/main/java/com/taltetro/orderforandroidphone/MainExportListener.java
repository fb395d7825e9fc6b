package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainExportListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainExportListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
		// Opens the merge-table dialog.
		OrderMainActivity.mergeTable(activity);
	}
}
