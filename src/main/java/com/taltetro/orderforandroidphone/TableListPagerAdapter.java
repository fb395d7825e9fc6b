/*
 * Pages a list of order headers into ViewPager pages of up to eight table slots, each showing a
 * trimmed table number. The slot whose order id matches selectedName gets its content and frame
 * highlighted. Each filled slot gets a TableItemSelectListener bound to this adapter. Pages are
 * always built fresh, since getItemPosition marks every page stale.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.taltetro.orderforandroidphone.model.OrderHeader;

import java.util.ArrayList;

public final class TableListPagerAdapter extends PagerAdapter {

	public static int pageSize = 8;
	ArrayList<OrderHeader> items = null;
	private Dialog dialog = null;
	ItemSelectListener listener;
	/**
	 * Holds the order id to highlight; it is matched against getOrderId, not against the table
	 * number shown.
	 */
	String selectedName = "";

	public TableListPagerAdapter(Dialog dialog, ArrayList<OrderHeader> data, ItemSelectListener listener) 
	{
		this.dialog = dialog;
		this.items = data;
		this.listener = listener;
	}
	
	public final String getSelectedName() {
		return selectedName;
	}

	public final void setSelectedName(String selectName) {
		// Trimmed on entry because page building compares it with a trimmed id; a null argument
		// throws.
		this.selectedName = selectName.trim();
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getCount() {
		// Rounds up: 16 tables give exactly 2 pages, and 17 give 3.
		return items == null ? 0 : (int) Math.ceil(items.size() * 1f / pageSize);
	}

	@Override
	public final int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(View container, final int position) 
	{
		// Logs each page build at verbose level, tagged with the page position.
		Log.v("TableList instantiateItem:", String.valueOf(position));
		// Absolute index of this page's first table.
		int index = position * pageSize;

		// Uses the dialog's inflater, so the dialog is needed to build pages.
		LayoutInflater inflater = dialog.getLayoutInflater();

		View view = null;
		ExtChooseTableInfo extChooseTableInfo = null;
		view = inflater
				.inflate(R.layout.paper_choose_tablelist, null);

		// Only eight table views exist in the layout.
		for (int i = 0; i < pageSize; i++) {
			if (i == 0)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView1);
			}
			else if (i == 1)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView2);
			}
			else if (i == 2)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView3);
			}
			else if (i == 3)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView4);
			}
			else if (i == 4)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView5);
			}
			else if (i == 5)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView6);
			}
			else if (i == 6)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView7);
			}
			else if (i == 7)
			{
				extChooseTableInfo = (ExtChooseTableInfo) view
						.findViewById(R.id.extChooseTableInfoView8);
			}
			
			// Slots past the end of the list show empty text, get tag -1 and receive no listener.
			if (index >= items.size()) 
			{
			
				extChooseTableInfo.setInfoText("");
				extChooseTableInfo.setTag(-1);

			} 
			else 
			{
				OrderHeader tableinfo = items.get(index);
				extChooseTableInfo.setTag(index);
				extChooseTableInfo.setInfoText(tableinfo.getTableNo().trim());
				
				// Case-insensitive; the id is trimmed here, and selectedName is trimmed in its
				// setter.
				if(tableinfo.getOrderId().trim().equalsIgnoreCase(this.selectedName))
				{
						// Fresh pages start unhighlighted, so only the matching slot needs a call
						// here.
						extChooseTableInfo.highlightContent();
						extChooseTableInfo.highlightFrame();
				}
				
				// 监听桌台的点击事件
				extChooseTableInfo.listener = new TableItemSelectListener(this);
			}
			index++;
		}

		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}
}
