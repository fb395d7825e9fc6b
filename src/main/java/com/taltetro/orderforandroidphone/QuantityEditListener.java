package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

/**
 * On an editor action, stores the typed quantity for the row. Returns false so the default
 * keyboard action still runs.
 */
final class QuantityEditListener implements TextView.OnEditorActionListener {
final DishListAdapter3 adapter;
private final int position;

QuantityEditListener(DishListAdapter3 paramAdapter, int position)
{
  this.adapter = paramAdapter;
  this.position = position;
}

public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
{
  int i = this.adapter.items.size();
  // Skips rows removed since this listener was bound.
  if (i > this.position)
  {
    Order localOrder = this.adapter.items.get(this.position);
    float f = ImageUtils.parseFloatSafe(paramTextView.getText().toString());
    //数量超过9999时改为9999，为0时改为1
    if (f > 9999.0F)
    {
      paramTextView.setText(String.valueOf(9999.0F));
      f = 9999.0F ;
    }
    
    if (f == 0.0F)
    {
      paramTextView.setText(String.valueOf(1.0F));
      f = 1.0F ;
    }
    
    localOrder.setSubtotal(f);
    Log.v("修改数量", "position:" + this.position + " - " + paramTextView.getText().toString());
  }
  return false;
}
}
