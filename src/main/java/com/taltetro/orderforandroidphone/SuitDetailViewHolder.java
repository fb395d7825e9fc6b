/*
 * Holds a row's child views, found once when the row is inflated, so SuitDetailAdapter can rebind
 * recycled rows without looking them up again.
 */
package com.taltetro.orderforandroidphone;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SuitDetailViewHolder {
	
	final SuitDetailAdapter adapter;
	
	SuitDetailViewHolder(SuitDetailAdapter adapter) {
		
		this.adapter = adapter;
	}
	
	public TextView rowNumber;
	public TextView dishName;
	public TextView quantity;
	public TextView addPrice;
	public LinearLayout quantityLayout;
	public LinearLayout addPriceLayout;
}
