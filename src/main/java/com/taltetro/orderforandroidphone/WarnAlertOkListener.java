package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class WarnAlertOkListener implements DialogInterface.OnClickListener {
  final WarnAlertRunnable alert;
  WarnAlertOkListener(WarnAlertRunnable paramOrderDishWarnActivity)
  {
    this.alert = paramOrderDishWarnActivity;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // OK just cancels the alert.
    paramDialogInterface.cancel();
  }
}
