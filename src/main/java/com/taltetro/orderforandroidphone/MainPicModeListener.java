/*
 * Popup item handler for picture mode. displayMode has to be written before showDishList, which
 * receives the activity's current dishes list unchanged.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainPicModeListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainPicModeListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
	    // Closes the popup and sets display mode 1, then redraws the same dishes in that mode.
	    activity.dismissMorePopup();
	    activity.displayMode = 1;
	    OrderMainActivity.showDishList(activity, activity.dishes);
	}
}
