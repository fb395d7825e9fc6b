/*
 * Splits a list of items into ViewPager pages of up to eight slots and remembers which items the
 * user ticked. Each page is inflated fresh in instantiateItem. Its slots are tagged with their
 * absolute item index and wired to an EatCheckListener that writes into the shared checked bits.
 * The owning dialog reads those bits through getChecked when the user confirms.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.taltetro.orderforandroidphone.common.ExteatinfoView;
import com.taltetro.orderforandroidphone.model.ItemDetail;

import java.util.BitSet;
import java.util.List;

public final class EatInfoPagerAdapter extends PagerAdapter {

	/**
	 * Shared by every instance. The layout holds eight slot views, so values above eight would
	 * make later items overwrite the eighth slot.
	 */
	public static int pageSize = 8;

    private LayoutInflater inflater;

	private List<ItemDetail> items;
	
	/**
	 * One bit per item, by absolute index across all pages; all bits start false.
	 */
	BitSet checked;

	public EatInfoPagerAdapter(Context context, List<ItemDetail> items) {
		this.items = items;
	    this.inflater = LayoutInflater.from(context);
	    this.checked = new BitSet(items.size());
	}

	public final BitSet getChecked() {
		return this.checked;
	}
	
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final int getCount() {
		// Rounds up, so 17 items give ceil(2.125) = 3 pages, the last holding one item.
		return (items != null) ? (int) Math.ceil(this.items.size() * 1f	/ pageSize) : 0;
	}

	@Override
	public final int getItemPosition(Object object) {
		// Marks every page stale, so notifyDataSetChanged rebuilds all pages from current data.
		return PagerAdapter.POSITION_NONE;
	}

    @Override
    public final Object instantiateItem(View collection, int position) 
    {
    	// Absolute index of the page's first slot; for example, page 2 starts at item 16.
    	int index = position * pageSize;
    	
        View view = this.inflater.inflate(R.layout.paper_eat_info, null);
        ExteatinfoView extItemInfo = null;

        for (int i = 0; i < pageSize; i++) 
        {
        	if(i == 0)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView1);
        	else if(i == 1)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView2);
        	else if(i == 2)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView3);
        	else if(i == 3)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView4);
        	else if(i == 4)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView5);
        	else if(i == 5)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView6);
        	else if(i == 6)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView7);
        	else if(i == 7)
        		extItemInfo = (ExteatinfoView)view.findViewById(R.id.exteatinfoView8);

            extItemInfo.setTag(index);

            // Slots past the end of the list stay invisible but still keep their tag.
            if (index >= this.items.size()) 
            {
            	extItemInfo.setVisibility(View.INVISIBLE);
            } 
            else 
            {
                ItemDetail itemDetail = this.items.get(index);
                
                extItemInfo.setName(itemDetail.getAddress());
                if(itemDetail.getPhone() != null) {
                	extItemInfo.setSpec(itemDetail.getPhone());
                }
                extItemInfo.setPrice(itemDetail.getRemark());
                // A page made anew shows the ticks already recorded for it.
                extItemInfo.setChosen(this.checked.get(index));
                extItemInfo.setHighlighted(this.checked.get(index));
                extItemInfo.setListener(new EatCheckListener(this));
            }
            index += 1;
        }

        ((ViewPager) collection).addView(view);

        return view;
    }
	
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}
}
