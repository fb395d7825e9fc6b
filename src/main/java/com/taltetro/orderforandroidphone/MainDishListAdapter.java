/*
 * Binds the dish rows of the main order screen. Each row is read from a list of string-keyed maps
 * and priced on every bind from OrderDatabase, using the table number held by ExtApplication. Two
 * positions, selectedPosition and clickedPosition, decide which row is highlighted. Each row's
 * order button gets a DishButtonClickListener that carries its position and this adapter. After
 * changing the list or either position, the caller must call notifyDataSetChanged for the rows to
 * redraw.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter for the dish list. Each row shows its 1-based row number, the dish name and number, the
 * price and an order button. At most one row is highlighted: the selected one or the one whose
 * button was last clicked.
 */
public final class MainDishListAdapter extends BaseAdapter {

	/**
	 * -1 means no row is selected. Any other value is compared with the row position in getView.
	 */
	int selectedPosition = -1;

	public OrderMainActivity activity = null;
	private Context context = null;

	/**
	 * -1 means no button-clicked row. getView highlights this row as well as selectedPosition, so
	 * two rows can show as highlighted until one of them is reset.
	 */
	int clickedPosition = -1;
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list by reference, so changes made through the caller's list appear after
	 * the next notifyDataSetChanged.
	 */
	private ArrayList<HashMap<String, Object>> dataList;
	HashMap<String, Object> currentItem = null;
	private ExtApplication app;
	/**
	 * Scratch values that each getView call overwrites; they carry nothing from one row to the
	 * next.
	 */
	private float specialPrice;
	private int backgroundColor;

	public MainDishListAdapter(OrderMainActivity activity, Context context,
			ArrayList<HashMap<String, Object>> listData) {
		this.activity = activity;
		this.dataList = listData;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The cast throws ClassCastException unless the application class is ExtApplication. Its
		// tableNo drives both price lookups.
		app = (ExtApplication) context.getApplicationContext();
	}

	/**
	 * Clearing clickedPosition here makes the new selection the only highlighted row. The button
	 * listener does the reverse.
	 */
	public final void setSelectedPosition(int position) {
		selectedPosition = position;
		clickedPosition = -1;
	}

	public final int getCount() {
		// The row count is the live list size, with no header or footer rows.
		return dataList.size();
	}

	public final Object getItem(int position) {
		return dataList.get(position);
	}

	public final long getItemId(int position) {
		// Ids are positions, so an id names a different dish once the list changes.
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		MainDishViewHolder hold;

		if (convertView == null) {
			// With a null root, the inflater attaches no parent layout params to the new row.
			convertView = inflater.inflate(R.layout.orderdishlistview_item,
					null);
			hold = new MainDishViewHolder();
			hold.dishInfo = (TextView) convertView
					.findViewById(R.id.tvDishInfo);
			hold.dishNum = (TextView) convertView.findViewById(R.id.tvDishNum);
			hold.dishPrice = (TextView) convertView
					.findViewById(R.id.tvDishPrice);
			hold.orderButton = (Button) convertView
					.findViewById(R.id.btOrderDish);
			hold.rowText= (TextView) convertView
					.findViewById(R.id.tv_Dishlistview_row);
			convertView.setTag(hold);


		} else {
			// A recycled row carries the holder set when it was inflated, so no findViewById runs
			// on rebind.
			hold = (MainDishViewHolder) convertView.getTag();
		}

		// currentItem is overwritten on every bind, so after a layout pass it holds the last row
		// bound, not the row on screen.
		currentItem = dataList.get(position);

		// The timed-sale price below is looked up on every bind, keyed by the trimmed dishNo, the
		// trimmed dishSpec and the current table.
		Log.v("dishmap", String.valueOf(position));
		// 下饭页面加上特价显示
		specialPrice = OrderDatabase.getTimedSalePrice(this.currentItem
				.get("dishNo").toString().trim(),
				this.currentItem.get("dishSpec").toString()
						.trim(), app.tableNo);

		Log.v("specPrice", String.valueOf(specialPrice));

		// The price stays 0 when the table's price type is not 1, 2 or 3.
		float salePrice = 0;
		// Queried on every row bind. For example, type 2 reads salePrice2, so a stored "18"
		// becomes 18.0; only one of the three ifs can match.
		int priceType = OrderDatabase.getTablePriceType(app.tableNo);
		if (priceType == 1)
			salePrice = Float.parseFloat(currentItem
					.get("salePrice1").toString());
		if (priceType == 2)
			salePrice = Float.parseFloat(currentItem
					.get("salePrice2").toString());
		if (priceType == 3)
			salePrice = Float.parseFloat(currentItem
					.get("salePrice3").toString());

		Log.v("salePrice", String.valueOf(salePrice));

		// A positive timed-sale price shows both prices. For example, 12.5 and 18 give
		// "特价:12.50原价:18.00". A special price of zero or less shows only the table price.
		if (specialPrice > 0)
			hold.dishPrice.setText(String.format("%s%.2f%s%.2f", "特价:",
					specialPrice,"原价:",salePrice));
		else
			hold.dishPrice.setText(String.format("%.2f", salePrice));

		// Row numbers are 1-based: position 0 shows "1".
		hold.rowText.setText(String.valueOf(position+1));
		hold.dishInfo.setText(String.format("%s",currentItem
				.get("dishName").toString().trim()));
		// dishNo is shown as stored, without the trim applied to it for the price lookup.
		hold.dishNum
				.setText(String.format("%s",currentItem.get("dishNo")));

		// The listener is replaced on every bind because recycled rows would otherwise keep a
		// previous row's position.
		hold.orderButton.setOnClickListener(new DishButtonClickListener(this,
				position));

		Log.v("clickButtoposition", String.valueOf(clickedPosition));
		Log.v("selectedPosition", String.valueOf(selectedPosition));
		// Both branches set a color because a recycled row keeps the background of the row it last
		// showed.
		if (selectedPosition == position || this.clickedPosition == position) {
			backgroundColor = context.getResources().getColor(
					R.color.color_listview_selection);
		} else
			backgroundColor = context.getResources().getColor(
					R.color.color_listview_background);

		Log.v("colorbackground_final", String.valueOf(backgroundColor));
		convertView.setBackgroundColor(backgroundColor);
		return convertView;
	}

}
