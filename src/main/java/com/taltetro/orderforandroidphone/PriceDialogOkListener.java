/*
 * OK handler for a price prompt. It reads the EditText and memo line captured at construction,
 * parses the text with ImageUtils.parseFloatSafe and stores a positive result on that line.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.OrderLine;

final class PriceDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final MaterialMemoDialog dialog;
	private final EditText editText;
	private final OrderLine memoItem;

	PriceDialogOkListener(MaterialMemoDialog dialog, final EditText editText, final OrderLine memoItem) {
		this.dialog = dialog;
		this.editText = editText;
		this.memoItem = memoItem;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) 
	{
		float price = ImageUtils.parseFloatSafe(editText.getText().toString());
		// Values not greater than zero leave the line untouched: "12.5" is stored as 12.5, while
		// "0" changes nothing. The list adapter is notified before the memo text is rebuilt.
		if (price > 0) {
			memoItem.setAmount(price);
			this.dialog.memoAdapter.notifyDataSetChanged();
			this.dialog.refreshMemoText();
		}			
	}
}
