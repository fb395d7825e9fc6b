/*
 * Saves a material note when its field loses focus, copying the text into the Category at the
 * bound position in parent.materials. Typed notes therefore reach the model only on focus loss,
 * and the captured position must match the row the view shows.
 */
package com.taltetro.orderforandroidphone.orders;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.Category;

final class ItemFocusListener implements View.OnFocusChangeListener
{

	final MaterialAdapter parent;
    private final int position;
    ItemFocusListener(MaterialAdapter parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if  (!hasFocus) {
			final TextView materialNote = (TextView)v;
			Category item = parent.materials.get(position);
			item.setNote(materialNote.getText().toString()); 
			Log.v("focus 修改原料", "position:" + position + " - " + materialNote.getText().toString());
		}
	}

}
