package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainPrimaryModeListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainPrimaryModeListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
	    // Closes the popup and sets display mode 1, then redraws the same dishes in that mode.
	    activity.dismissMorePopup();
	    activity.displayMode = 1;
	    OrderMainActivity.showDishList(activity, activity.dishes);
	}
}
