/*
 * Binds a new OrderWarnAdapter over the warning activity's dish list to its list view; as it
 * touches views it belongs on the UI thread.
 */
package com.taltetro.orderforandroidphone;

final class WarnAdapterRunnable implements Runnable {
final OrderDishWarnActivity activity;
WarnAdapterRunnable(OrderDishWarnActivity paramOrderDishWarnActivity)
{
  this.activity = paramOrderDishWarnActivity;
}

public final void run()
{
  OrderWarnAdapter adapter = new OrderWarnAdapter(this.activity, this.activity.dishList);
  this.activity.warnListView.setAdapter(adapter);
}
}
