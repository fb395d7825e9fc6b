/*
 * Popup item handler for text mode. displayMode has to be written before showDishList, which
 * receives the activity's current dishes list unchanged.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainTextModeListener implements View.OnClickListener {
	final OrderMainActivity activity;
	MainTextModeListener(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	public final void onClick(View paramView) {
	    // Closes the popup and sets display mode 2, then redraws the same dishes in that mode.
	    activity.dismissMorePopup();
	    activity.displayMode = 2;
	    OrderMainActivity.showDishList(activity, activity.dishes);
	}
}
