package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

/**
 * Passes the trimmed make id of the category at index, with the menu's mode, to the select
 * listener. index must be a valid position in menu.types.
 */
final class CategoryClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        Log.v("onClick -- 桌台类别:", String.valueOf(index));
      
        if (menu.listener != null) {
        	String memo = menu.types.get(index).getMakeId().trim();
            if (menu.listener != null)
                menu.listener.onSelect(memo, menu.mode);
        }
    }

    final TablePagerAdapter menu;
    private final int index;

    CategoryClickListener(TablePagerAdapter ordermodifymenu, int i)
    {
        menu = ordermodifymenu;
        index = i;
    }
}
