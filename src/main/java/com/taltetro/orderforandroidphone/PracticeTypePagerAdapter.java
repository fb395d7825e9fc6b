/*
 * Builds pager pages of category buttons for the memo dialog, five per page, each labelled with an
 * entry's trimmed value. A filled button gets a PracticeTypeClickListener holding the entry's
 * absolute index, and that listener passes the entry's key to callback. This adapter keeps no
 * selection and does not override getItemPosition, so existing pages keep the default position and
 * are not rebuilt on notifyDataSetChanged.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.taltetro.orderforandroidphone.model.SysParam;

import java.util.ArrayList;

/**
 * 加入做法ViewPager Adapter类
 *
 */
public final class PracticeTypePagerAdapter extends PagerAdapter {
	
	/**
	 * Receives the key of the tapped category; when null, taps do nothing.
	 */
	MemoTypeCallback callback;
	
	/**
	 * 每页大小
	 */
	private static int pageSize = 5;
	
	/**
	 * 做法类别列表
	 */
	ArrayList<SysParam> items = null;
	
	/**
	 * Used only for its layout inflater when building pages.
	 */
	private Dialog dialog = null;
	
	/**
	 * 构造函数
	 * @param dialog 所属对话框
	 * @param items 做法类别列表
	 * @param callback 选择回调接口
	 */
	public PracticeTypePagerAdapter(Dialog dialog, 
			ArrayList<SysParam> items, MemoTypeCallback callback) {
		
		// The list is kept by reference, so pages built later read its current contents.
		this.dialog = dialog;
		this.items = items;
		this.callback = callback;
	}
	
	/**
	 * Removes the page view that instantiateItem returned.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		
		((ViewPager) container).removeView((View) object);
	}
	
	@Override
	public int getCount() {
		
		// One page per five categories, rounded up: 12 items give 3 pages, none give 0.
		return items == null ? 0 : (int) Math.ceil((float)items.size() / (float)pageSize);
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		
		// Index into items of this page's first button; page 2 starts at 10.
		int beginIndex = pageSize * position;
		// Inflated with no parent, so the pager adds it explicitly below.
		View v = dialog.getLayoutInflater().inflate(R.layout.paper_order_makememo_type, null);
		Button button = null;
		
		// The loop bound must match the five button ids below, and the same pageSize drives
		// getCount.
		for(int index = 0; index < pageSize; index++) {
			if(index == 0)
				button = (Button) v.findViewById(R.id.buttonMakeMemoType1);
			else if(index == 1)
				button = (Button) v.findViewById(R.id.buttonMakeMemoType2);
			else if(index == 2)
				button = (Button) v.findViewById(R.id.buttonMakeMemoType3);
			else if(index == 3)
				button = (Button) v.findViewById(R.id.buttonMakeMemoType4);
			else if(index == 4)
				button = (Button) v.findViewById(R.id.buttonMakeMemoType5);
			
			// Slots past the list end stay blank, disabled and without a click listener. With 12
			// items, the last three buttons on page 2 stay empty.
			if(beginIndex >= items.size()) {
				button.setText("");
				button.setEnabled(false);
			}
			else {
				// A filled button keeps its default enabled state, since every page is inflated
				// fresh.
				button.setText(items.get(beginIndex).getValue().trim());
				// Passes the absolute list index, not the slot on the page.
				button.setOnClickListener(new PracticeTypeClickListener(this, beginIndex));
			}
			
			beginIndex++;
		}
		
		((ViewPager) container).addView(v, 0);
		
		// The page view itself is the key object, which isViewFromObject and destroyItem rely on.
		return v;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		// Pages match by identity only.
		return view == (View) object;
	}
}
