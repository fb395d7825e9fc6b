/*
 * Closes the owning WriteMemoDialog on cancel without calling its OnMemoConfirmListener.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class WriteMemoCancelListener implements View.OnClickListener {

	final WriteMemoDialog dialog;
	
	WriteMemoCancelListener(WriteMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		
		dialog.dismiss();
	}	
}
