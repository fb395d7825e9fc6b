/*
 * Builds pager pages of memo-type buttons from a list of SysParam entries, each slot labelled with
 * an entry's trimmed value. Each filled slot gets a MaterialTypeClickListener holding its
 * whole-list index. That listener writes selectedPosition back into this adapter and then calls
 * listener. Because getItemPosition always returns POSITION_NONE, a notifyDataSetChanged after a
 * selection change rebuilds the pages and redraws the highlighted button.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.taltetro.orderforandroidphone.model.SysParam;

import java.util.ArrayList;

/**
 * Pages memo types into a ViewPager, five buttons per page, and highlights the one at
 * selectedPosition.
 */
public final class MaterialTypePagerAdapter extends PagerAdapter {
	/**
	 * Slots per page. getCount and instantiateItem both use it, so the page count and the list
	 * indexes stay aligned.
	 */
	private static int pageSize = 5;
	ArrayList<SysParam> items = null;
	/**
	 * Only its layout inflater is used, to inflate each page.
	 */
	private Dialog dialog = null;
	OnMemoTypeSelectedListener listener;
	/**
	 * Whole-list index of the highlighted item. It starts at 0, so the first item is highlighted
	 * until another value is set.
	 */
	int selectedPosition;

	public MaterialTypePagerAdapter(Dialog diag, ArrayList<SysParam> data,
			OnMemoTypeSelectedListener listener) {
		super();
		dialog = diag;
		items = data;
		this.listener = listener;
	}

	public final void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getCount() {
		// Rounds up so a partial last page still shows: 12 items give ceil(12 / 5) = 3 pages. A
		// null list gives no pages.
		return items == null ? 0 : (int) Math.ceil(items.size() * 1f / pageSize);
	}

	@Override
	public final int getItemPosition(Object object) {
		// POSITION_NONE makes every page rebuild on notifyDataSetChanged, which redraws the button
		// backgrounds for a new selectedPosition.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public final Object instantiateItem(View container, final int position) {
		Button button = null;
		// Page 2 starts at index 10. index advances for every slot, whether it is filled or not.
		int index = position * pageSize;

		LayoutInflater inflater = dialog.getLayoutInflater();

		View tmpView = null;
		tmpView = inflater
				.inflate(R.layout.paper_order_makememo_type, null);

		// The layout has five buttons, so pageSize must stay at five or below.
		for (int i = 0; i < pageSize; i++) {
			if (i == 0)
				button = (Button) tmpView.findViewById(R.id.buttonMakeMemoType1);
			else if (i == 1)
				button = (Button) tmpView.findViewById(R.id.buttonMakeMemoType2);
			else if (i == 2)
				button = (Button) tmpView.findViewById(R.id.buttonMakeMemoType3);
			else if (i == 3)
				button = (Button) tmpView.findViewById(R.id.buttonMakeMemoType4);
			else if (i == 4) {
				button = (Button) tmpView.findViewById(R.id.buttonMakeMemoType5);
			}

			// Slots past the last item on the final page are blanked and disabled.
			if (index >= items.size()) {
				button.setText("");
				button.setEnabled(false);
			} else {
				button.setText(items.get(index).getValue().trim());
				button.setOnClickListener(new MaterialTypeClickListener(this, index));

				Log.d("selectedItemPositon", String.valueOf(this.selectedPosition)) ;

				// selectedPosition is an index into the whole list, not a slot on this page.
				if (this.selectedPosition == index)
					button.setBackgroundResource(R.drawable.button_pressed);
				else
					button.setBackgroundResource(R.drawable.button_normal);
			}
			index++;
		}

		((ViewPager) container).addView(tmpView, 0);
		return tmpView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}
}
