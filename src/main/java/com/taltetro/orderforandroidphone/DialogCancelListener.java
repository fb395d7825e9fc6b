/*
 * Positive-button handler for the result alerts the table dialog builds; it cancels only the alert
 * it was clicked in, and the table dialog stays open.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnClickListener{
	final TableExchangeDialog owner;
	DialogCancelListener(TableExchangeDialog owner){ this.owner = owner;}
	public final void onClick(DialogInterface dialog, int id){
		//关闭对话框
		dialog.cancel();
	}
}
