package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;

/**
 * Passes the trimmed make id of the category at index, with the menu's mode, to the select
 * listener. index must be a valid position in menu.categories.
 */
final class CategoryClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        Log.v("onClick -- 桌台类别:", String.valueOf(index));
      
        if (menu.onSelectListener != null) {
        	String memo = menu.categories.get(index).getMakeId().trim();
            if (menu.onSelectListener != null)
                menu.onSelectListener.onSelect(memo, menu.mode);
        }
    }

    final OrderModifyMenu menu;
    private final int index;

    CategoryClickListener(OrderModifyMenu ordermodifymenu, int i)
    {
        menu = ordermodifymenu;
        index = i;
    }
}
