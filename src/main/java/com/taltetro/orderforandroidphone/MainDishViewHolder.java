/*
 * Plain field holder with no behavior. MainDishListAdapter fills all five views once, when it
 * inflates a row.
 */
package com.taltetro.orderforandroidphone;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds a row's child views, stored as the row's tag, so rebinding a recycled row skips the view
 * lookups.
 */
public final class MainDishViewHolder {
	public TextView dishNum;
	public TextView dishInfo;
	public Button orderButton;
	public TextView dishPrice;
	public TextView rowText;

}
