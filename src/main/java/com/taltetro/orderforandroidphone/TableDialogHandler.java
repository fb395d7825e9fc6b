/*
 * Carries out worker-thread requests on the table dialog's handler thread. Message 0 closes the
 * progress dialog if one exists, message 1 shows an alert built from the message bundle, and
 * message 2 notifies the listener before dismissing the dialog. Any other code is ignored.
 */
package com.taltetro.orderforandroidphone;

import android.os.Handler;
import android.os.Message;

final class TableDialogHandler extends Handler{
	final TableExchangeDialog owner;
	TableDialogHandler(TableExchangeDialog owner){
		this.owner = owner;
	}
	//======================================================================	
	public final void handleMessage(Message msg){
		if (msg.what == 0){
			//关闭进度条对话框
			if (owner.progressDialog != null){
				owner.progressDialog.dismiss();
			}
		}else if (msg.what == 1){
			//显示网络或异常退出错误信息
			owner.showAlert(msg.getData().getString("title"), msg.getData().getString("msg"));
		}else if (msg.what == 2){
			//调用转台并台SERVER成功后的监听事件
			if (owner.listener != null){
				// The listener is called before dismiss, while the dialog is still showing.
				owner.listener.onFinished();
			}
			owner.dismiss();
		}
	}
}
