/*
 * A row click handler for a MaterialAdapter. It logs the position fixed at creation and runs the
 * adapter's hideInputListener, which must be set before the first click.
 */
package com.taltetro.orderforandroidphone.orders;

import android.util.Log;
import android.view.View;

final class ItemClickListener implements View.OnClickListener
{
	final MaterialAdapter parent;
    private final int position;

    ItemClickListener(MaterialAdapter parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
    	Log.v("onItemClick", String.valueOf(position));
		parent.hideInputListener.onAction(); 
    }
}
