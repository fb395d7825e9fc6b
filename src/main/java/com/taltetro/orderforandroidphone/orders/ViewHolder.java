/*
 * Holds a MaterialAdapter row's child views, filled in by the adapter so they are looked up once
 * per inflated row, plus the adapter that owns the row.
 */
package com.taltetro.orderforandroidphone.orders;

import android.widget.EditText;
import android.widget.TextView;

final class ViewHolder
{
    EditText quantityInput;
    TextView numberView;
    TextView unitView;
    TextView nameView;
    TextView rowView;

	ViewHolder(MaterialAdapter adapter)
    {
		this.owner = adapter;
    }

	final MaterialAdapter owner;
}
