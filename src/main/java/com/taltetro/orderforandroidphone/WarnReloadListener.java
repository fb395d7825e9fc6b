/*
 * Click handler on the warning screen that calls the static reloadDishWarns for the activity it
 * was built with. The clicked view is unused.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class WarnReloadListener implements View.OnClickListener {
	final OrderDishWarnActivity activity;
	WarnReloadListener(OrderDishWarnActivity paramOrderDishWarnActivity)
	{
	  this.activity = paramOrderDishWarnActivity;
	}
	
	public final void onClick(View paramView)
	{
		// Reloads the warning data instead of closing the screen.
		OrderDishWarnActivity.reloadDishWarns(activity);
	}
}
