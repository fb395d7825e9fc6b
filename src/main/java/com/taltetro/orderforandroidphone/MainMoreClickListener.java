/*
 * Handler for the main screen's more button. Unlike its sibling handlers, it passes the clicked
 * view on to showMorePopup, and it has no repeat-click check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainMoreClickListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainMoreClickListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}

	public final void onClick(View paramView) {
		// Shows the more-functions popup, placed against the clicked view.
		OrderMainActivity.showMorePopup(activity, paramView);
	}
}
