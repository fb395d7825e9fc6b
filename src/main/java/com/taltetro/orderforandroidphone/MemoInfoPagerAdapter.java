/*
 * Pages a list of ordered dishes into ViewPager pages of up to eight memo slots, showing each
 * dish's text and price and marking the selected dish. For each dish it looks up the first add-on
 * line whose remark equals the dish's order id; if one is found, it replaces the price text and
 * highlights the slot. Clicks go through a MemoInfoItemListener, which updates selectedKey and
 * notifies the listener passed in. The frame highlight follows selectedKey each time a page is
 * built.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.taltetro.orderforandroidphone.model.OrderDish;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;
import java.util.List;

public final class MemoInfoPagerAdapter extends PagerAdapter {
	public static int pageSize = 8;
	ArrayList<OrderDish> items = null;
	private List<OrderLine> addons = null;
	private Dialog dialog = null;
	/**
	 * Compared case-insensitively with each dish's trimmed order id when a page is built.
	 */
	String selectedKey = "";
	OnPositionSelectedListener listener;

	public MemoInfoPagerAdapter(Dialog diag, ArrayList<OrderDish> data, 
			List<OrderLine> addons, OnPositionSelectedListener listener) {
		super();
		dialog = diag;
		items = data;
		this.addons = addons;
		this.listener = listener;
	}

	public final String getSelectedKey() {
		return selectedKey;
	}

	public final void setSelectedKey(String key) {
		this.selectedKey = key;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getCount() {
		// Rounds up: 9 dishes give 2 pages, the second with one dish and seven blank slots.
		return items == null ? 0 : (int) Math.ceil(items.size() * 1f / pageSize);
	}

	@Override
	public final int getItemPosition(Object object) {
		// Forces every page to be rebuilt on notifyDataSetChanged, which refreshes the highlights.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(View container, final int position) {
		// Index of the first dish on this page, position times pageSize.
		int index = position * pageSize;

		LayoutInflater inflater = dialog.getLayoutInflater();

		View view = null;
		ExtOrderMakeMemoInfoView memoInfoView = null;

		view = inflater.inflate(R.layout.paper_order_makememo_info, null);

		// The layout holds eight info views, so pageSize must not exceed eight.
		for (int i = 0; i < pageSize; i++) 
		{
			if (i == 0)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView1);
			else if (i == 1)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView2);
			else if (i == 2)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView3);
			else if (i == 3)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView4);
			else if (i == 4)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView5);
			else if (i == 5)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView6);
			else if (i == 6)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView7);
			else if (i == 7)
				memoInfoView = (ExtOrderMakeMemoInfoView) view.findViewById(R.id.extOrderMakeMemoInfoView8);

			// Blank slots get tag -1 and no click listener, but they stay visible.
			if (index >= items.size()) 
			{
				memoInfoView.setMemoText("");
				memoInfoView.setPriceQtyText("");
				memoInfoView.setTag(-1);
			} 
			else 
			{
				OrderDish dish = items.get(index);
				memoInfoView.setTag(index);
				memoInfoView.setMemoText(dish.getDishNo().trim());
				// Default text when no add-on matches; for example, a value of 3.5 shows as ￥3.50.
				memoInfoView.setPriceQtyText(String.format("￥%.2f", dish.getQuantity()));

				// Only the first matching add-on is used, because the break stops the search.
				for (int j = 0; j < addons.size(); j++) 
				{
					OrderLine orderLine = addons.get(j);
					// 找到对应的加料做法
					if (orderLine.getRemark().trim().equalsIgnoreCase(dish.getOrderId().trim())) 
					{
						// A positive amount of 2 with a price of 1.5 shows ￥2.00×1.50; otherwise
						// only ×1.50 is shown.
						if (orderLine.getAmount() > 0f)
						{
							//有加料金额，显示金额×单价
							memoInfoView.setPriceQtyText(String.format("￥%.2f×%.2f", orderLine.getAmount(), orderLine.getPrice())); 
						}
						else
						{	
							//无加料金额，仅显示单价
							memoInfoView.setPriceQtyText(String.format("×%.2f", orderLine.getPrice())); 
						}
						//有加料或无加料均高亮显示
						memoInfoView.highlightContent();
						break;
					}
				}

				// 监听条目的点击事件
				memoInfoView.listener = new MemoInfoItemListener(this);

				// 选中的条目高亮显示
				if (dish.getOrderId().trim().equalsIgnoreCase(this.selectedKey))
					memoInfoView.setFrameHighlight(true);
				else
					memoInfoView.setFrameHighlight(false);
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
