/*
 * Copies the warning screen's progress message and percent into its progress dialog. The
 * activity's fields are read when run executes, not when the runnable is created, so the dialog
 * shows the latest values.
 */
package com.taltetro.orderforandroidphone;

final class WarnProgressRunnable implements Runnable {
final OrderDishWarnActivity activity;
WarnProgressRunnable(OrderDishWarnActivity paramOrderDishWarnActivity)
{
  this.activity = paramOrderDishWarnActivity;
}

public final void run()
{
  // Does nothing while progressDialog is null. Otherwise it copies the activity's current message
  // and percent into the dialog.
  if (activity.progressDialog != null)
  {
	  activity.progressDialog.setMessageText(activity.progressMessage);
	  activity.progressDialog.setProgressValue(activity.progressPercent);
  }
}
}
