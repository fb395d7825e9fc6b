package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

/**
 * Passes the trimmed make id of the category at index, with the adapter's mode, to the select
 * listener. index must be a valid position in adapter.types.
 */
final class CategoryClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        Log.v("onClick -- 桌台类别:", String.valueOf(index));
      
        if (adapter.listener != null) {
        	String makeId = adapter.types.get(index).getMakeId().trim();
            if (adapter.listener != null)
                adapter.listener.onSelect(makeId, adapter.mode);
        }
    }

    final TablePagerAdapter adapter;
    private final int index;

    CategoryClickListener(TablePagerAdapter adapter, int index)
    {
        this.adapter = adapter;
        this.index = index;
    }
}
