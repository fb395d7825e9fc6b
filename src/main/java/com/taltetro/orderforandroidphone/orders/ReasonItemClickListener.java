/*
 * Copies the tapped row's reason into the reason field. position indexes dialog.reasons, the list
 * the rows show, so a blank first row clears the field.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;
import android.widget.AdapterView;


final class ReasonItemClickListener implements AdapterView.OnItemClickListener
{
	final DishBackDialog dialog;	
    ReasonItemClickListener(DishBackDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String sReason = dialog.reasons.get(position).get("reason").toString();
		dialog.reasonInput.setText(sReason);
	}

}
