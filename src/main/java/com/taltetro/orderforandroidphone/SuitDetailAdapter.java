/*
 * Feeds a ListView with Menu rows, highlights one row and reports clicks. getView reuses rows
 * through SuitDetailViewHolder and attaches a SuitDetailRowClickListener. That listener updates
 * selectedPosition, redraws the list, then calls listener. The selection is kept only in
 * selectedPosition, so it is reapplied whenever rows are rebound.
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
import com.taltetro.orderforandroidphone.model.Menu;

import java.util.ArrayList;

public final class SuitDetailAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	
	private ArrayList<Menu> items = null;
	/**
	 * Starts at 0, so the first row is highlighted until another row is clicked.
	 */
	private int selectedPosition = 0;
	
	private final int backgroundColor;
	private final int selectionColor;
	
	/**
	 * Optional; when null a row click only moves the highlight.
	 */
	public SuitSelectListener listener = null;
	
	public SuitDetailAdapter(Context context, ArrayList<Menu> items) {
		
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
		// SuitDetailRowClickListener does.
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
		
		SuitDetailViewHolder viewHolder;
		
		// Child views are inflated and looked up only for a new row; a recycled row brings its
		// holder in its tag.
		if(convertView == null) {
			viewHolder = new SuitDetailViewHolder(this);
			
			convertView = inflater.inflate(R.layout.entry_ordersuit_detail_view, null);
			viewHolder.rowNumber = (TextView) convertView.findViewById(R.id.tv_entry_ordersuit_row);
			viewHolder.dishName = (TextView) convertView.findViewById(R.id.tv_ordersuit_dishname);
			viewHolder.quantity = (TextView) convertView.findViewById(R.id.tv_ordersuit_qnty);
			viewHolder.addPrice = (TextView) convertView.findViewById(R.id.tv_ordersuit_addprice);
			viewHolder.quantityLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutsuitdetailDishQnty);
			viewHolder.addPriceLayout = (LinearLayout) convertView.findViewById(R.id.linearLayoutsuitdetailAddPrce);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (SuitDetailViewHolder) convertView.getTag();
		
		// Both branches set a colour because a recycled row may still carry the highlight from its
		// earlier position.
		if(position == selectedPosition)
			convertView.setBackgroundColor(selectionColor);
		else
			convertView.setBackgroundColor(backgroundColor);
		
		// A fresh listener on each bind keeps the captured position current when a row view is
		// reused for another item.
		convertView.setOnClickListener(new SuitDetailRowClickListener(this, position));
		
		viewHolder.rowNumber.setText(String.valueOf(position + 1));
		final Menu menu = items.get(position);
		// If getDescription is blank after trimming, only the trimmed getImageUrl text is shown;
		// otherwise the description is appended in parentheses.
		if(menu.getDescription().trim().equalsIgnoreCase(""))
			viewHolder.dishName.setText(menu.getImageUrl().trim());
		else
			viewHolder.dishName.setText(menu.getImageUrl().trim() + "(" + menu.getDescription().trim() + ")");
		
		// Whole values drop the decimals: 2.0 shows as "2" plus getLink, and 1.5 shows as "1.50"
		// plus getLink.
		if(menu.getWidth() == (int)menu.getWidth())
			viewHolder.quantity.setText(String.format("%d%s", (int)menu.getWidth(), menu.getLink()));
		else
			viewHolder.quantity.setText(String.format("%.2f%s", menu.getWidth(), menu.getLink()));
		
		final ViewGroup.LayoutParams lpQnty = viewHolder.quantityLayout.getLayoutParams();
		final ViewGroup.LayoutParams lpPrice = viewHolder.addPriceLayout.getLayoutParams();
				
		
		// A non-zero getHeight such as 3.5 shows "+￥3.50" and splits the row into two 18 dp lines.
		// Zero gives the quantity the full 36 dp and collapses the price line to 0.
		if(menu.getHeight() != 0.0f) {
			viewHolder.addPrice.setText(String.format("%s%.2f", "+￥", menu.getHeight()));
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
