/*
 * Lays out a list of makes (dish items) as pages of itemsPerPage cells for a ViewPager, and
 * highlights makes that already appear among the order's memo lines. instantiateItem inflates each
 * page fresh. Because getItemPosition reports POSITION_NONE, every page is rebuilt on
 * notifyDataSetChanged, so changes to selectedMake or the memo list then show. Each filled cell
 * gets a MemoItemClickListener, which writes selectedMake back into this adapter and forwards the
 * index to pageListener. Prices are shown only when the version parameter names V5.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taltetro.orderforandroidphone.model.DishItem;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;

public final class MemoPagerAdapter extends PagerAdapter {

	/**
	 * Makes shown across all pages; a filled cell's tag holds its index into this list.
	 */
	ArrayList<DishItem> makeList = null;
	private ArrayList<OrderLine> memoList = null;
	private Dialog dialog = null;
	String selectedMake = "";
	/**
	 * May be null; MemoItemClickListener checks it before calling.
	 */
	OnPageSelectListener pageListener;
	private boolean isV5Version;
	/**
	 * The page layout maps only on-page indexes 0 to 7 to cell views, so this must not exceed 8.
	 */
	public static int itemsPerPage = 8;

	public MemoPagerAdapter(Dialog dialog,
			ArrayList<DishItem> makeList,
			ArrayList<OrderLine> memoList,
			OnPageSelectListener pageListener) {
		this.dialog = dialog;
		this.makeList = makeList;
		this.memoList = memoList;
		this.pageListener = pageListener;

		// Only a version string equal to the V5 name, ignoring case and surrounding spaces, turns
		// on price display.
		String versionString = OrderDatabase.getSysParm("食通天版本号", "食通天V5")
				.trim();
		isV5Version = versionString.equalsIgnoreCase("食通天V5");
	}

	public final String getSelectedMake() {
		return selectedMake;
	}

	public final void setSelectedMake(String make) {
		// Trimmed to match the trimmed dish numbers that instantiateItem compares against; a null
		// make throws.
		selectedMake = make.trim();
	}

	/**
	 * Removes the page view that instantiateItem added, since that view is the key object for its
	 * page.
	 */
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	public final int getCount() {
		// Rounds up so a partly filled last page still counts, e.g. 17 makes / 8 = 2.125 gives 3
		// pages; a null or empty list gives 0.
		return makeList == null ? 0 : (int) Math
				.ceil(makeList.size() / (float) itemsPerPage);
	}

	public final int getItemPosition(Object object) {
		// Makes the pager discard and re-instantiate every page on each data change instead of
		// keeping stale views.
		return POSITION_NONE;
	}

	public final Object instantiateItem(View container, int position) {
		View paperView = null;
		ExtOrderMakeMemoInfoView itemInfoView = null;

		int indexOnPage = 0;
		// The first make on a page is page × itemsPerPage, e.g. page 2 starts at make 16.
		int indexOverAll = itemsPerPage * position;
		paperView = dialog.getLayoutInflater().inflate(R.layout.paper_order_makememo_info, null);

		while (indexOnPage < itemsPerPage) {
			if (indexOnPage == 0)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView1);
			else if (indexOnPage == 1)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView2);
			else if (indexOnPage == 2)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView3);
			else if (indexOnPage == 3)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView4);
			else if (indexOnPage == 4)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView5);
			else if (indexOnPage == 5)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView6);
			else if (indexOnPage == 6)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView7);
			else if (indexOnPage == 7)
				itemInfoView = (ExtOrderMakeMemoInfoView) paperView
						.findViewById(R.id.extOrderMakeMemoInfoView8);

			// Cells past the end of the list are blanked and tagged -1 so they carry no make
			// index.
			if (indexOverAll < makeList.size()) {
				DishItem item = makeList.get(indexOverAll);
				itemInfoView.setTag(Integer.valueOf(indexOverAll));
				itemInfoView.setMemoText(item.getDishName().trim());

				// Shows the make's own price only on V5 and only when it is positive; otherwise
				// the text is cleared.
				if (isV5Version && item.getPrice() > 0.0F)
					itemInfoView.setPriceQtyText(String.format("￥%.2f",
							item.getPrice()));
				else
					itemInfoView.setPriceQtyText("");

				// Looks for the first memo whose trimmed remark equals the make's trimmed dish
				// number, ignoring case. The break means only that first match sets the text and
				// highlight. The memo's price field carries the quantity, which
				// QntyInputConfirmListener stores there.
				for (int index = 0; index < memoList.size(); ++index) {
					OrderLine memo = memoList.get(index);
					if (memo.getRemark()
							.trim()
							.equalsIgnoreCase(item.getDishNo().trim())) {
						if (isV5Version) {
							if (memo.getAmount() > 0.0F)
								itemInfoView.setPriceQtyText(String.format(
										"￥%.2f×%.2f", memo.getAmount(),
										memo.getPrice()));
							else
								itemInfoView.setPriceQtyText(String.format(
										"×%.2f", memo.getPrice()));
						}
						itemInfoView.highlightContent();
						break;
					}
				}

				// No else branch: cells come from a fresh inflation, so only the selected make
				// gets the frame set here.
				if (item.getDishNo().trim().equalsIgnoreCase(selectedMake))
					itemInfoView.setFrameHighlight(true);

				// Lets the cell report a change back to this adapter, which updates selectedMake.
				itemInfoView.listener = new MemoItemClickListener(this);
			} else {
				itemInfoView.setMemoText("");
				itemInfoView.setPriceQtyText("");
				itemInfoView.setTag(Integer.valueOf(-1));
			}

			++indexOverAll;
			++indexOnPage;
		}

		((ViewPager) container).addView(paperView);

		// The inflated page view is the key object, which is why isViewFromObject compares by
		// identity.
		return paperView;
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}
}
