/*
 * Plain holder with no behavior. The constructor sets only the adapter and leaves every public
 * view field null for the row-binding code to fill and read back on rebind.
 */
package com.taltetro.orderforandroidphone;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one row's child views; an instance is stored as the row view's tag.
 */
final class DownListViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView detail;
	public RelativeLayout layout;
	public Button button;
	final DownListAdapter adapter;

	DownListViewHolder(DownListAdapter downListAdapter) {
		this.adapter = downListAdapter;

	}

}
