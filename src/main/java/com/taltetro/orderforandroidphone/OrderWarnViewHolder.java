package com.taltetro.orderforandroidphone;

import android.widget.TextView;

  /**
   * Holds the text views of one warning row.
   */
  final class OrderWarnViewHolder {
public TextView nameText;
public TextView specText;
public TextView qtyText;
public TextView rowText;
final OrderWarnAdapter adapter;
private OrderWarnViewHolder(OrderWarnAdapter paramOrderWarnAdapter)
{
  this.adapter = paramOrderWarnAdapter;
}
/**
 * The byte argument only selects this constructor. Its value is ignored.
 */
OrderWarnViewHolder(OrderWarnAdapter paramOrderWarnAdapter, byte paramByte)
{
  this(paramOrderWarnAdapter);
}
}
