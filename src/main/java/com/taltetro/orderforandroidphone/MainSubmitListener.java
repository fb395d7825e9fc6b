package com.taltetro.orderforandroidphone;

import android.view.View;

final class MainSubmitListener implements View.OnClickListener {
final OrderMainActivity activity;
MainSubmitListener(OrderMainActivity paramOrderMainActivity)
{
  this.activity = paramOrderMainActivity;
}

public final void onClick(View paramView)
{
  // Saves the current order. The screen stays open.
  OrderMainActivity.saveOrder(this.activity);
}
}
