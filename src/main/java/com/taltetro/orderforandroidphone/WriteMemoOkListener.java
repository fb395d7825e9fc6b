/*
 * Turns the memo dialog's inputs into a new OrderLine for the dialog's listener. It then dismisses
 * the dialog whether or not a listener is set.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.OrderLine;

final class WriteMemoOkListener implements View.OnClickListener {

	final WriteMemoDialog dialog;
	
	WriteMemoOkListener(WriteMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		
		if(dialog.listener != null) {
			
			final OrderLine result = new OrderLine();
			
			// The remark is left blank, and the text is trimmed. quantityEdit goes to price and
			// priceEdit to amount, matching how WriteMemoDialog fills them.
			result.setRemark("");
			result.setUnitName(dialog.textEdit.getText().toString().trim());
			// An empty or non-numeric field counts as 0.
			result.setPrice(ImageUtils.parseFloatSafe(dialog.quantityEdit.getText().toString()));
			result.setAmount(ImageUtils.parseFloatSafe(dialog.priceEdit.getText().toString()));
			dialog.listener.onConfirm(result);
		}
		
		dialog.dismiss();
	}
}
