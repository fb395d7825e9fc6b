/*
 * Feeds a ListView with MenuItem rows and keeps one highlighted row. getView reuses rows through
 * SuitChangeViewHolder, paints the selected row and attaches a SuitChangeRowClickListener. That
 * listener stores the clicked position here and asks the list to redraw. The selection is kept
 * only in selectedPosition, so it is reapplied whenever rows are rebound.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.MenuItem;

import java.util.ArrayList;

public final class SuitChangeAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	
	private ArrayList<MenuItem> items = null;
	/**
	 * Starts at 0, so the first row is highlighted until another row is clicked.
	 */
	private int selectedPosition = 0;
	
	private final int backgroundColor;
	private final int selectionColor;
	
	public SuitChangeAdapter(Context context, ArrayList<MenuItem> items) {
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		selectionColor = context.getResources().getColor(R.color.color_listview_selection);
		backgroundColor = context.getResources().getColor(R.color.color_listview_background);
	}

	/**
	 * 得到选择行的行号
	 * @return 选择的行号,从0开始
	 */
	public int getSelectedPosition() {
		
		return selectedPosition;	
	}
	
	/**
	 * 设置选择的行号
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		
		// Does not redraw by itself; callers follow it with notifyDataSetChanged, as
		// SuitChangeRowClickListener does.
		this.selectedPosition = selectedPosition;
	}
	
	@Override
	public int getCount() {

		// A null list counts as empty, so the ListView shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.v("getView", "行:" + String.valueOf(position));
		
		SuitChangeViewHolder viewHolder;
		
		// Child views are inflated and looked up only for a new row; a recycled row brings its
		// holder in its tag.
		if(convertView == null) {
			viewHolder = new SuitChangeViewHolder(this);
			
			convertView = inflater.inflate(R.layout.entry_ordersuit_change_view, null);
			viewHolder.rowNumber = (TextView) convertView.findViewById(R.id.tv_entry_ordersuit_row);
			viewHolder.dishName = (TextView) convertView.findViewById(R.id.tv_ordersuit_dishname);
			viewHolder.quantity = (TextView) convertView.findViewById(R.id.tv_ordersuit_qnty);
			viewHolder.addPrice = (TextView) convertView.findViewById(R.id.tv_ordersuit_addprice);
			viewHolder.quantityLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutsuitdetailDishQnty);
			viewHolder.addPriceLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutsuitdetailAddPrce);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (SuitChangeViewHolder) convertView.getTag();
		
		// Both branches set a colour because a recycled row may still carry the highlight from its
		// earlier position.
		if(position == selectedPosition)
			convertView.setBackgroundColor(selectionColor);
		else
			convertView.setBackgroundColor(backgroundColor);
		
		// A fresh listener on each bind keeps the captured position current when a row view is
		// reused for another item.
		convertView.setOnClickListener(new SuitChangeRowClickListener(this, position));
		
		viewHolder.rowNumber.setText(String.valueOf(position + 1));
		final MenuItem item = items.get(position);
		// If getItemCategory is blank after trimming, only the trimmed getImageUrl text is shown;
		// otherwise the category is appended in parentheses.
		if(item.getItemCategory().trim().equalsIgnoreCase(""))
			viewHolder.dishName.setText(item.getImageUrl().trim());
		else
			viewHolder.dishName.setText(item.getImageUrl().trim() + "(" + item.getItemCategory().trim() + ")");
		
		// Whole values drop the decimals: 2.0 shows as "2" plus getRemark, and 1.5 shows as "1.50"
		// plus getRemark.
		if(item.getVipPrice() == (int)item.getVipPrice())
			viewHolder.quantity.setText(String.format("%d%s", (int)item.getVipPrice(), item.getRemark()));
		else
			viewHolder.quantity.setText(String.format("%.2f%s", item.getVipPrice(), item.getRemark()));
		
		final ViewGroup.LayoutParams lpQnty = viewHolder.quantityLayout.getLayoutParams();
		final ViewGroup.LayoutParams lpPrice = viewHolder.addPriceLayout.getLayoutParams();
				
		
		// A non-zero getCostPrice such as 3.5 shows "+￥3.50" and splits the row into two 18 dp
		// lines. Zero gives the quantity the full 36 dp and collapses the price line to 0.
		if(item.getCostPrice() != 0.0f) {
			viewHolder.addPrice.setText(String.format("%s%.2f", "+￥", item.getCostPrice()));
			lpQnty.height = ImageUtils.dipToPx(context, 18);
			lpPrice.height = ImageUtils.dipToPx(context, 18);
		}
		else {
			viewHolder.addPrice.setText("");
			lpQnty.height = ImageUtils.dipToPx(context, 36);
			lpPrice.height = ImageUtils.dipToPx(context, 0);
		}
		
		viewHolder.quantityLayout.setLayoutParams(lpQnty);
		viewHolder.addPriceLayout.setLayoutParams(lpPrice);
		
		return convertView;
	}
}
