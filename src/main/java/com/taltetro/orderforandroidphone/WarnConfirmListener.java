package com.taltetro.orderforandroidphone;

import android.view.View;

final class WarnConfirmListener implements View.OnClickListener {
	final OrderDishWarnActivity activity;
	WarnConfirmListener(OrderDishWarnActivity paramOrderDishWarnActivity)
	{
	  this.activity = paramOrderDishWarnActivity;
	}
	
	public final void onClick(View paramView)
	{
		// Confirm reloads the warning data instead of closing the screen.
		OrderDishWarnActivity.reloadDishWarns(activity);
	}
}
