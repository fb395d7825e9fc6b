/*
 * Backs the list of download items on SysDownActivity, where each row shows a name, a description,
 * an icon picked by position and a download button. Rows are filled from the names and details
 * arrays passed in. selectedIndex is set by DownButtonListener and read here to decide which row
 * gets the selection colour. Row and button listeners are created anew on every getView call, so a
 * recycled row always points at its current position.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;

public final class DownListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] names = null; // 标题
	private String[] details = null; // 描述
	/**
	 * A value of -1 means no row is highlighted; any index past the end of the list also
	 * highlights nothing.
	 */
	int selectedIndex = -1;
	private Context context = null;
	/**
	 * Read only for the screen-height check that enlarges the download button.
	 */
	private ExtApplication app;
	SysDownActivity activity;// 下载界面

	public DownListAdapter(Context context,
			String[] names, String[] details,
			SysDownActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.names = names;
		this.details = details;
		this.context = context;
		this.app = (ExtApplication) context.getApplicationContext();
	}

	public final int getCount() {
		// The row count comes from names alone, and a null array gives an empty list. details is
		// indexed only when it is long enough.
		if (this.names == null) {
			return 0;
		} else {
			return this.names.length;
		}
	}

	public final Object getItem(int position) {
		return this.names[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int row, View convertView,
							  ViewGroup parent) {

		Log.v("getView", "行:" + String.valueOf(row));

		DownListViewHolder localViewHolder = null;
		// Recycled rows reuse the DownListViewHolder stored in their tag, so the child views are looked
		// up only once per inflated row.
		if (convertView == null) {
			localViewHolder = new DownListViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.entry_sys_down_listview, null);
			localViewHolder.icon = ((ImageView) convertView
					.findViewById(R.id.downListImage));
			localViewHolder.title = ((TextView) convertView
					.findViewById(R.id.downListText));
			localViewHolder.detail = ((TextView) convertView
					.findViewById(R.id.downListDetailText));
			localViewHolder.layout = ((RelativeLayout) convertView
					.findViewById(R.id.LinearLayout_sys_down_item));

			localViewHolder.button = (Button) convertView
					.findViewById(R.id.btnDown);

			convertView.setTag(localViewHolder);
		} else {
			localViewHolder = (DownListViewHolder) convertView.getTag();
		}

		// The row view and its inner layout are coloured together. A recycled row that was once
		// selected must be reset to the background colour, which is why each else branch is
		// needed.
		if (row == this.selectedIndex)
			convertView.setBackgroundColor(this.context.getResources()
					.getColor(R.color.color_listview_selection));
		else
			convertView.setBackgroundColor(this.context.getResources()
					.getColor(R.color.color_listview_background));
		if (localViewHolder.layout != null) {
			if (row == this.selectedIndex)
				localViewHolder.layout.setBackgroundColor(this.context
						.getResources().getColor(
								R.color.color_listview_selection));
			else {
				localViewHolder.layout.setBackgroundColor(this.context
						.getResources().getColor(
								R.color.color_listview_background));
			}
		}
		// A new listener on every call keeps a recycled row's click bound to the row it now shows.
		localViewHolder.layout
				.setOnClickListener(new DownRowClickListener(this, row));
		// These bounds checks cover arrays shorter than the row count. A missing entry leaves the
		// recycled view's previous text in place.
		if (this.names.length > row)
			localViewHolder.title.setText(this.names[row].toString());
		if (this.details.length > row) {
			localViewHolder.detail
					.setText(this.details[row].toString());
		}
		// Only rows 0 to 2 set an icon, so a later row keeps whatever icon its view already had.
		switch (row) {
		case 0:
			localViewHolder.icon.setImageDrawable(this.context.getResources()
					.getDrawable(R.drawable.ico_down0));
			break;
		case 1:
			localViewHolder.icon.setImageDrawable(this.context.getResources()
					.getDrawable(R.drawable.ico_down1));
			break;
		case 2:
			localViewHolder.icon.setImageDrawable(this.context.getResources()
					.getDrawable(R.drawable.ico_down2));
			break;
		}
		localViewHolder.button.setOnClickListener(
				new DownButtonListener(DownListAdapter.this, row));
		// 高分辨率屏幕上加大按钮高度
		if (this.app.displayMetrics.heightPixels >= 720) {
			// The 50dp height is converted through ImageUtils.dipToPx and written straight into
			// the button's existing layout params. On screens under 720 pixels tall the button
			// keeps the layout's height.
			localViewHolder.button.getLayoutParams().height = ImageUtils
					.dipToPx(this.context, 50f);
		}
		return convertView;
	}
}
