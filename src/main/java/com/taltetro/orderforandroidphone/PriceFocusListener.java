/*
 * Saves a row's price when its price field loses focus, which covers edits that end without the
 * keyboard action key. It writes the same Order field as PriceEditListener, so both paths store
 * the same value.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class PriceFocusListener implements View.OnFocusChangeListener { 
final DishListAdapter3 adapter;
private final int position;

PriceFocusListener(DishListAdapter3 paramAdapter, int position)
{
  this.adapter = paramAdapter;
  this.position = position;
}

public final void onFocusChange(View view, boolean hasFocus)
{
  if (!hasFocus)
  {
    // Skips positions that no longer exist in the list.
    if (this.adapter.items.size() > this.position)
    {
      TextView textView = (TextView)view;
      Order order = this.adapter.items.get(this.position);
      // parseFloatSafe is used here, as in PriceEditListener.
      float price = ImageUtils.parseFloatSafe(textView.getText().toString());
      order.setTotal(price);
      Log.v("修改价格", "position:" + this.position + " - " + textView.getText().toString());
    }
  }
}
}
