/*
 * Forwards a tapped spec row's position, which is its index in the dialog's specs list, to the
 * dialog's callback if one is set, then always dismisses the dialog.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class DishSpecItemClickListener implements AdapterView.OnItemClickListener {

	final DishSpecDialog dialog;
	
	DishSpecItemClickListener(DishSpecDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

		Log.v("菜品规格", "index:" + String.valueOf(position));
		
		if(dialog.listener != null)
			dialog.listener.onSpecSelected(position);
		
		dialog.dismiss();
	}
}
