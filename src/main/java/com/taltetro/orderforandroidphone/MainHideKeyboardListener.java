/*
 * Main-screen click handler that forwards each tap to OrderMainActivity.hideSearchKeyboard. It
 * does not use the clicked view and applies no repeat check.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainHideKeyboardListener implements View.OnClickListener {
final OrderMainActivity activity;
MainHideKeyboardListener(OrderMainActivity paramOrderMainActivity)
{
  this.activity = paramOrderMainActivity;
}

public final void onClick(View paramView)
{
  // Hides the search keyboard. The screen stays open.
  OrderMainActivity.hideSearchKeyboard(this.activity);
}
}
