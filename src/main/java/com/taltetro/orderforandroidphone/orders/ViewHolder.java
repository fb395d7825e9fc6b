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

	private ViewHolder(MaterialAdapter paramMaterialAdapter)
    {
		this.owner = paramMaterialAdapter;
    }

	ViewHolder(MaterialAdapter paramMaterialAdapter, byte unused)
    {
		this(paramMaterialAdapter);
    }

	final MaterialAdapter owner;
}
