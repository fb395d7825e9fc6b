/*
 * Sends the weight confirmation for the dialog's order through the dialog's socket client and
 * reports each outcome back through the dialog's handler. The request is a tab-separated record of
 * operator, table number, order id, weight and discount count, followed by one name|note|extra*
 * entry per discount, sent under code "78". A valid reply must have at least three fields and echo
 * "78" first. A second field of "Y" means success: the order is marked "N", its subtotal becomes
 * the weight and its discounts are cleared.
 */
package com.taltetro.orderforandroidphone.orders;

import android.util.Log;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.model.Category;

import org.apache.http.util.EncodingUtils;

final class SubmitThread extends Thread {
	final ConfirmWeightDialog2 dialog;
	SubmitThread(ConfirmWeightDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() { 
		// Read in finally, so message 2 is posted only after success and after the socket has had
		// its chance to close.
		boolean createOrderSuccess = false;
		Log.v("requestToServer jniSock.Open()：", "打开连接!"); 
		StringBuilder sendMsg = new StringBuilder();
		try {
			if (!dialog.socketClient.Open()) { 
				dialog.dismissProgress();
				dialog.showMessage("连接服务失败!");
				return;
			}
			sendMsg.append(dialog.operator).append("\t");
			sendMsg.append(dialog.app.tableNo).append("\t");
			sendMsg.append(dialog.dishOrder.getOrderId()).append("\t");
			// String.valueOf on a float gives, for example, "1.5" for 1.5f.
			sendMsg.append(String.valueOf(dialog.weight)).append("\t");
			// The count tells the reader how many entries follow. For example, two discounts give
			// "2\tA|1|x*B|2|y*", and a null note is appended as the text "null".
			sendMsg.append(dialog.dishOrder.getDiscounts().size()).append("\t");
			
			for(Category category:dialog.dishOrder.getDiscounts())
			{
				sendMsg.append(category.getName()).append("|").append(category.getNote()).append("|").append(category.getExtra()).append("*");
			}
		   
			JniSocketBuffer recvBuffer = dialog.socketClient.SockComm(
					2,
					"78",
					sendMsg.toString(), 3);
			Log.v("requestToServer sendMsg:", sendMsg.toString());
			// A null buffer or an empty reply is reported as a failed request.
			if (recvBuffer == null || recvBuffer.dataLength <= 0) {
				dialog.dismissProgress();
				dialog.showMessage("菜品称重确认请求失败！");
				return;

			}
			
			String result = EncodingUtils.getString(recvBuffer.dataArray,
					"UTF-8");
			Log.v("称重确认 Recv:", result);
			String[] recvFields = ImageUtils.splitTabFields(result);
			// For example, the reply "78\tN\tno stock" passes this check and then shows the
			// failure message followed by "no stock".
			if (recvFields.length < 3
					|| !recvFields[0].equals("78")) {
				dialog.dismissProgress();
				dialog.showMessage("菜品称重确认返回数据(格式)错误！");
				return;
			}
			// Closed before the outcome is shown; finally closes it again only if it is still
			// connected, which covers the paths that return early.
			dialog.socketClient.Close();
			dialog.dismissProgress();
			if (!recvFields[1].equals("Y")) {
				dialog.showMessage("菜品称重确认失败！\n" + recvFields[2]);
				return;
			}
			createOrderSuccess = true;
			dialog.showMessage("菜品称重确认成功！");
			// Marking the order "N" makes a reopened ConfirmWeightDialog2 hide the weight input.
			dialog.dishOrder.setReceiptNo("N");
			dialog.dishOrder.setSubtotal(dialog.weight);
			dialog.dishOrder.getDiscounts().clear();
		} catch (Exception e) {
			dialog.dismissProgress();
			dialog.showMessage("程序异常！\n" + e.getClass() + "\n" + e.getMessage());
		} finally {
			if (dialog.socketClient.isConnected()) {
				dialog.socketClient.Close();
			}
			if (createOrderSuccess) {
				dialog.handler.sendEmptyMessage(2);
			}
		}
	}
}
