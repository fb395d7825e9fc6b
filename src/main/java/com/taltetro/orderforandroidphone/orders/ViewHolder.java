package com.taltetro.orderforandroidphone.orders;

import android.widget.EditText;
import android.widget.TextView;

final class ViewHolder
{
    EditText quantityInput;
    TextView numberView;
    TextView priceView;
    TextView unitView;
    TextView nameView;

	ViewHolder(MaterialAdapter adapter)
    {
		this.owner = adapter;
    }

	final MaterialAdapter owner;
}
