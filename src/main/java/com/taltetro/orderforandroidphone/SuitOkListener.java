/*
 * Saves the set dish order when OK is clicked: it stores the table number, dish info, quantity,
 * price and parts, tells the save listener, then closes the dialog.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;
import android.view.View;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class SuitOkListener implements View.OnClickListener {
final SuitDishDialog dialog;
SuitOkListener(SuitDishDialog paramSuitDishDialog)
{
  this.dialog = paramSuitDishDialog;
}

public final void onClick(View paramView)
{
  try
  {
	  ExtApplication app = (ExtApplication)this.dialog.getContext().getApplicationContext();
	  // An empty or non-numeric quantity throws here, so nothing is stored and the alert below
	  // shows the error while the dialog stays open.
	  float quantity = Float.parseFloat(this.dialog.quantityEdit.getText().toString());
	  OrderDatabase.insertSuitOrder(app.tableNo, this.dialog.dishInfo, quantity, this.dialog.suitPrice, this.dialog.suitDishes);
	  if (dialog.saveListener != null)
		  dialog.saveListener.onSaved();
      this.dialog.dismiss();
  }
  catch (Exception e)
  {
    new AlertDialog.Builder(this.dialog.getContext()).setTitle("程序异常").setMessage(e.toString()).setPositiveButton(dialog.getContext().getResources().getString(R.string.btn_text_ok), null).create().show();
  }
}
}
