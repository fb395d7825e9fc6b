package com.taltetro.orderforandroidphone;

import android.view.View;

final class CompanyIntroCloseListener implements View.OnClickListener {
	final CompanyIntroActivity activity;
	CompanyIntroCloseListener(CompanyIntroActivity paramCompanyIntroActivity) {
		this.activity = paramCompanyIntroActivity;
	}
	public final void onClick(View paramView) {
		// Closes the intro screen when clicked.
		activity.finish();
	}
}
