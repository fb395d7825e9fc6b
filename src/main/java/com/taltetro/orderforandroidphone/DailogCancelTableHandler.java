/*
 * Runs DailogCancelTable's dialog steps on the handler's thread, chosen by message code. Code 0
 * dismisses the progress dialog if one exists, and code 1 shows an alert built from the title and
 * msg bundle strings. Code 2 notifies callback, if set, and closes the dialog; any other code is
 * ignored.
 */
package com.taltetro.orderforandroidphone;

import android.os.Handler;
import android.os.Message;

final class DailogCancelTableHandler extends Handler {
	final DailogCancelTable table;

	DailogCancelTableHandler(DailogCancelTable table) {
		this.table = table;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (table.progressDialog != null) {
				table.progressDialog.dismiss();
			}
			break;
		case 1:
			table.showAlert(msg.getData().getString("title"), msg
					.getData().getString("msg"));
			break;
		case 2:
			// 通知回调后关闭对话框
			if (table.callback != null)
				table.callback.onComplete();
			table.dismiss();
			break;
		}
	}
}
