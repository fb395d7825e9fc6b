/*
 * Thread that, once started, runs loadDishWarnsFromServer for its activity off the calling thread.
 */
package com.taltetro.orderforandroidphone;

final class WarnLoadThread extends Thread {
	final OrderDishWarnActivity activity;
	WarnLoadThread(OrderDishWarnActivity paramOrderDishWarnActivity)
	{
		this.activity = paramOrderDishWarnActivity;
	}
	
	public final void run()
	{
		OrderDishWarnActivity.loadDishWarnsFromServer(this.activity);
	}
}
