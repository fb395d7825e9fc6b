/*
 * Click handler that finishes the dish warning activity, closing its screen whichever view was
 * clicked.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class WarnCloseListener implements View.OnClickListener {
	final OrderDishWarnActivity activity;
	WarnCloseListener(OrderDishWarnActivity paramOrderDishWarnActivity)
	{
		this.activity = paramOrderDishWarnActivity;
	}

	public final void onClick(View paramView)
	{
		activity.finish();
	}
}
