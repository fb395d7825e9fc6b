/*
 * OK handler for a quantity prompt. It parses the captured EditText, stores a positive result on
 * the captured memo line, then refreshes the memo list and its text.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.model.OrderLine;

final class QuantityDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final MaterialMemoDialog dialog;

	private final EditText editText;
	private final OrderLine memoItem;

	QuantityDialogOkListener(MaterialMemoDialog dialog, EditText editText, OrderLine memoItem) {
		this.dialog = dialog;
		this.editText = editText;
		this.memoItem = memoItem;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	// Starts at 0 so that text Float.parseFloat rejects, such as "" or "abc", falls through
    	// the positive check below and changes nothing.
    	float quantity = 0.0f;
        try {
        	quantity = Float.parseFloat(editText.getText().toString());
        } catch ( NumberFormatException ignore) {
        }
		// NaN and negative input also fail this test, so only values such as "2" or "0.5" reach
		// the memo line.
		if(quantity > 0) {
			memoItem.setPrice(quantity);
			this.dialog.memoAdapter.notifyDataSetChanged();
			this.dialog.refreshMemoText();
		}				
	}
}
