/*
 * Caches the four text views of one warning row so OrderWarnAdapter can refill a recycled row
 * without looking them up again.
 */
package com.taltetro.orderforandroidphone;

import android.widget.TextView;

  final class OrderWarnViewHolder {
public TextView nameText;
public TextView specText;
public TextView qtyText;
public TextView rowText;
final OrderWarnAdapter adapter;
OrderWarnViewHolder(OrderWarnAdapter paramOrderWarnAdapter)
{
  this.adapter = paramOrderWarnAdapter;
}
}
