package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ImageUtils;

final class SuitMinusListener implements View.OnClickListener {
final SuitDishDialog dialog;
SuitMinusListener(SuitDishDialog paramSuitDishDialog)
{
  this.dialog = paramSuitDishDialog;
}

public final void onClick(View paramView)
{
  // Lowers the quantity by one, never below 1. An empty or non-numeric field is left as it is.
  int quantity = -1 + ImageUtils.parseIntSafe(this.dialog.quantityEdit.getText().toString());
  if (quantity > 0)
    this.dialog.quantityEdit.setText(String.valueOf(quantity));
}
}
