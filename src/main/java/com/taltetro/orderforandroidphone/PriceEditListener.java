/*
 * Saves a row's price when the user presses the keyboard action key in the price field, writing
 * the parsed text into the Order at the position captured when getView bound this listener.
 * Returning false leaves the event unconsumed, so the keyboard's default action still runs.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

final class PriceEditListener implements TextView.OnEditorActionListener {
  final DishListAdapter3 adapter;
  private final int position;
  
  PriceEditListener(DishListAdapter3 paramAdapter, int position)
  {
    this.adapter = paramAdapter;
    this.position = position;
  }
  
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    // Skips a position left over after rows were removed from the list.
    if (this.adapter.items.size() > this.position)
    {
      Order order = this.adapter.items.get(this.position);
      // Empty or non-numeric text counts as 0, a price the dialog's OK refuses.
      float price = ImageUtils.parseFloatSafe(textView.getText().toString());
      order.setTotal(price);
      Log.v("修改价格", "position:" + this.position + " - " + textView.getText().toString());
    }
    return false;
  }
}
