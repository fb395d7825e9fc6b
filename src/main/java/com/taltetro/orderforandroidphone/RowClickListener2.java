/*
 * Handles a row click by notifying the adapter's toggle listener, making this row the selected one
 * and redrawing the list so that getView repaints the highlight.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

final class RowClickListener2 implements View.OnClickListener {
final DishListAdapter3 adapter;
private final int position;

RowClickListener2(DishListAdapter3 paramAdapter, int position)
{
  this.adapter = paramAdapter;
  this.position = position;
}

public final void onClick(View paramView)
{
  Log.v("onItemClick", String.valueOf(this.position));
  this.adapter.listener.toggle();
  this.adapter.setSelectedPosition(this.position);
  this.adapter.notifyDataSetChanged();
}
}
