/*
 * Closes the AboutUsActivity passed in at construction by calling its finish method on every
 * click.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class AboutUsCloseListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsCloseListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
