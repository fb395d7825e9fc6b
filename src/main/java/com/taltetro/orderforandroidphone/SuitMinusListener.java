package com.taltetro.orderforandroidphone;

import android.view.View;

final class SuitMinusListener implements View.OnClickListener {
final SuitDishDialog dialog;
SuitMinusListener(SuitDishDialog paramSuitDishDialog)
{
  this.dialog = paramSuitDishDialog;
}

public final void onClick(View paramView)
{
  // Lowers the quantity by one, never below 1. A non-number in the field throws.
  int i = -1 + Integer.parseInt(this.dialog.quantityEdit.getText().toString());
  if (i > 0)
    this.dialog.quantityEdit.setText(String.valueOf(i));
}
}
