/*
 * A list adapter that shows each Category in an order's discounts list as a row with code, name,
 * unit and an editable note. It reuses inflated rows through DishViewHolder. Each row's input
 * carries a QuantityTextWatcher bound to that row's Category and swapped whenever the row is
 * rebound. getItem and getItemId return null and 0, so callers must work by position.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.Category;
import com.taltetro.orderforandroidphone.model.Order;

import java.util.ArrayList;

public final class WeightingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Category> items;

	public WeightingAdapter(Context context, Order order) {
		inflater = LayoutInflater.from(context);
		items = order.getDiscounts();
	}

	@Override
	public final int getCount() {
		// A null list shows no rows instead of failing.
		return (items != null ? items.size() : 0);
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DishViewHolder hldr = null;

		// Only a new row is inflated and has its views looked up. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			hldr = new DishViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.entry_weighting_listview, null);

			hldr.nameView = (TextView) convertView.findViewById(R.id.tvName);
			hldr.numberView = (TextView) convertView.findViewById(R.id.tvNo);
			hldr.unitView = (TextView) convertView
					.findViewById(R.id.tvMaterialUnit);
			hldr.inputView = (EditText) convertView
					.findViewById(R.id.etInputNum);

			convertView.setTag(hldr);
		} else {
			hldr = (DishViewHolder) convertView.getTag();
		}

		Category itm = this.items.get(position);
		// Category fields map to views as follows: code into nameView, name into numberView, icon
		// into unitView.
		hldr.nameView.setText(itm.getCode());// 菜名
		hldr.numberView.setText(itm.getName());
		hldr.unitView.setText(itm.getIcon());// dan wei
		// A recycled row drops the watcher of the item it showed before and shows this item's note.
		hldr.inputView.removeTextChangedListener(hldr.watcher);
		hldr.inputView.setText(itm.getNote());
		// The new watcher is attached only after setText, so filling the field with the note does
		// not fire it.
		hldr.watcher = new QuantityTextWatcher(this, itm);
		hldr.inputView.addTextChangedListener(hldr.watcher);
		return convertView;
	}

}
