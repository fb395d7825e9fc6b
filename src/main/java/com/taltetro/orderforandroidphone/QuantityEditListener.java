/*
 * Saves a row's quantity when the keyboard action key is pressed in the quantity field, clamping
 * it first and showing the clamped value back in the field. For example, "12000" is stored as 9999
 * and the field shows "9999.0", while "0" is stored as 1 and shows "1.0".
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class QuantityEditListener implements TextView.OnEditorActionListener {
final DishListAdapter3 adapter;
private final int position;

QuantityEditListener(DishListAdapter3 paramAdapter, int position)
{
  this.adapter = paramAdapter;
  this.position = position;
}

public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
{
  if (this.adapter.items.size() > this.position)
  {
    Order order = this.adapter.items.get(this.position);
    float quantity = ImageUtils.parseFloatSafe(textView.getText().toString());
    //数量超过9999时改为9999，为0时改为1
    if (quantity > 9999.0F)
    {
      textView.setText(String.valueOf(9999.0F));
      quantity = 9999.0F ;
    }
    
    if (quantity == 0.0F)
    {
      textView.setText(String.valueOf(1.0F));
      quantity = 1.0F ;
    }
    
    order.setSubtotal(quantity);
    Log.v("修改数量", "position:" + this.position + " - " + textView.getText().toString());
  }
  // Returns false so the keyboard's default action still runs.
  return false;
}
}
