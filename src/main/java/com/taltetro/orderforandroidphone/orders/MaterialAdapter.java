/*
 * Binds a list of Category rows to a ListView and reuses row views through a ViewHolder kept as
 * each view's tag. Each row shows a 1-based row number, the category's name, code and parent code,
 * and its note in an editable quantity field. Click and focus listeners are attached again on
 * every bind, because a reused view may now stand for another position.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.Category;

import java.util.ArrayList;

/**
 * 口味列表适配器
 */
public final class MaterialAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Null unless the owning dialog sets it; MaterialInfoDialog assigns a
	 * MaterialHideInputListener.
	 */
	public ActionCallback hideInputListener = null;
	/**
	 * Holds the caller's list itself rather than a copy, so changes made to the order's discount
	 * list are seen here.
	 */
	ArrayList<Category> materials = null;

	public MaterialAdapter(Context context, ArrayList<Category> materials) {
		inflater = LayoutInflater.from(context);
		this.materials = materials;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return (this.materials == null ? 0 : this.materials.size());
	}

	@Override
	public final Object getItem(int position) {
		return this.materials.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {

		Log.v("getView", "行:"+String.valueOf(position));
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			// Inflating with a null parent means the row root's layout parameters from XML are not
			// applied.
			convertView = this.inflater.inflate(
					    R.layout.entry_materail_listview, null);
			holder.rowView = (TextView) convertView
					.findViewById(R.id.tv_entry_materail_row);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.tv_entry_materail_no);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_entry_materail_name);
			holder.unitView = (TextView) convertView
					.findViewById(R.id.tv_entry_materail_unit);
			holder.quantityInput = (EditText) convertView
					.findViewById(R.id.txt_materail_qnty);
			
			holder.rowView.setText("");
			holder.numberView.setText("");
			holder.nameView.setText("");
			holder.unitView.setText("");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 加入监听
		convertView.setOnClickListener(new ItemClickListener(this, position));
		holder.quantityInput
				.setOnFocusChangeListener(new ItemFocusListener(this, position));
		// 范围检查
		if (this.materials.size() > position) {
			Category mCategory = this.materials.get(position);
			// The position is 0-based, so position 0 shows "1".
			holder.rowView.setText(String.valueOf(position + 1));
			holder.numberView.setText(mCategory.getName());
			holder.nameView.setText(mCategory.getCode());
			holder.unitView.setText(mCategory.getParentCode());
			// The note is the quantity that MaterialOkClickListener requires to be non-blank.
			holder.quantityInput.setText(mCategory.getNote());
		}
		return convertView;
	}

}
