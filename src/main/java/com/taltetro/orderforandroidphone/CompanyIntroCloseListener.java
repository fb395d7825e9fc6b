/*
 * Click handler that finishes the company intro activity it holds, whichever view was clicked.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class CompanyIntroCloseListener implements View.OnClickListener {
	final CompanyIntroActivity activity;
	CompanyIntroCloseListener(CompanyIntroActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		activity.finish();
	}
}
