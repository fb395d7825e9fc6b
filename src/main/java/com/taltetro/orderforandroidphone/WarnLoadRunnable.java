/*
 * Runnable wrapper that loads the dish warnings for its activity through loadDishWarnsFromServer
 * on whichever thread runs it.
 */
package com.taltetro.orderforandroidphone;

final class WarnLoadRunnable implements Runnable {
final OrderDishWarnActivity activity;
WarnLoadRunnable(OrderDishWarnActivity paramOrderDishWarnActivity)
{
  this.activity = paramOrderDishWarnActivity;
}

public final void run()
{
  OrderDishWarnActivity.loadDishWarnsFromServer(this.activity);
}
}
