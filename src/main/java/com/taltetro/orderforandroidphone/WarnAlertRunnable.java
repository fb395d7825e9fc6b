/*
 * Shows an alert carrying the warning activity's current message; since it cannot be cancelled by
 * back or outside taps, only its OK button closes it.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;

final class WarnAlertRunnable implements Runnable {
final OrderDishWarnActivity activity;
WarnAlertRunnable(OrderDishWarnActivity paramOrderDishWarnActivity)
{
  this.activity = paramOrderDishWarnActivity;
}

public final void run()
{
  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
  builder.setTitle("提示").setMessage(this.activity.message).setCancelable(false).setPositiveButton("确定", new WarnAlertOkListener(this));
  builder.create().show();
}
}
