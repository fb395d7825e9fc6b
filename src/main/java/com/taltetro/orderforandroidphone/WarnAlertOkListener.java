/*
 * Handles the OK button of the alert built by WarnAlertRunnable by cancelling that dialog.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class WarnAlertOkListener implements DialogInterface.OnClickListener {
  final WarnAlertRunnable alert;
  WarnAlertOkListener(WarnAlertRunnable alert)
  {
    this.alert = alert;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
