/*
 * Runs on its looper's thread and turns the codes posted by ConfirmWeightDialog2 and SubmitThread
 * into UI actions. Code 0 dismisses the progress dialog, 1 shows an alert built from the bundle's
 * "title" and "msg", and 2 notifies the confirm listener and closes the dialog.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class DialogHandler extends Handler {
	final ConfirmWeightDialog2 dialog;
	DialogHandler(ConfirmWeightDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 取消进度条
			if (dialog.progressDialog != null) {
				dialog.progressDialog.dismiss();
			}
			break;
		case 1:
			// 显示信息
			AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());
			String title = msg.getData().getString("title");
			String message = msg.getData().getString("msg");
			builder.setTitle(title).setMessage(message).setCancelable(true)
					.setPositiveButton("确定", null);
			builder.create().show();
			break;

		case 2:
			// 回调
			if (dialog.confirmListener != null) {
				dialog.confirmListener.onOrderConfirmed();
			}
			dialog.dismiss();
			break;

		default:
			break;
		}
	}
}
