/*
 * Sends changes for an already open table to the server on a background thread, and reports to the
 * dialog only by posting handler messages. It opens jniSocket and sends request "70". It then
 * checks that the reply echoes "70" and has at least three tab-separated fields: code, status and
 * reason.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;

import org.apache.http.util.EncodingUtils;

final class ModifyTableThread extends Thread {

		ModifyTableThread(OrderModifyDialog dialog) {
			owner = dialog;
		}

		@Override
		public final void run() {
			// 修改成功后通知界面
			boolean flag=false;
			Log.v("modifyTableInfoToServer jniSock.Open()：", "打开连接!");
			StringBuilder sendMsg=new StringBuilder();
			try {
				if (!owner.jniSocket.Open()) {
					owner.dismissProgress();
					owner.showMessage("连接服务失败!");
					Log.v("OpenTableDialog", "连接服务失败!");
					owner.jniSocket.Close();
					return;
				}

				// Five tab-separated fields in this order: table number, statusFlag, wait number,
				// memo and operator id. For example, "12\t4\t\t\t001" has an empty wait number and
				// an empty memo.
				sendMsg.append(owner.app.tableNo).append("\t");
				sendMsg.append(owner.app.statusFlag).append("\t");
				sendMsg.append(owner.waitNoInput.getText().toString()).append("\t");
				sendMsg.append(owner.memoInput.getText().toString()).append("\t");
				sendMsg.append(owner.operatorId);
				
				JniSocketBuffer outbuff = owner.jniSocket.SockComm(2, "70", sendMsg.toString(), 3);
				Log.v("modifyTableInfoToServer sendMsg:", sendMsg.toString());
				// A null buffer or an empty payload is treated as no reply.
				if (outbuff == null || outbuff.dataLength<=0) {
					owner.dismissProgress();
					owner.showMessage("修改开台请求失败！");
					owner.jniSocket.Close();
					return;
				}
				String msg=EncodingUtils.getString(outbuff.dataArray, "UTF-8");
				Log.v("modifyTableInfoToServer Recv:", msg);
				String[] values = ImageUtils.splitTabFields(msg);
				if (values.length>=3 && values[0].equals("70")){
					owner.dismissProgress();
				}
				else {
					owner.dismissProgress();
					owner.showMessage("修改开台返回数据(格式)错误！");
					owner.jniSocket.Close();
					return;
				}
				
				// Any status other than "Y" is a failure, and values[2] is shown as the reason.
				if (!values[1].equals("Y")) {
					owner.showMessage("修改开台失败！\n" + values[2]);
					owner.jniSocket.Close();
				} else {
					flag = true;
					owner.showMessage("修改开台成功！");
				}
			} catch (Exception e) {
				owner.dismissProgress();
				owner.showMessage("程序异常！\n" + e.getClass() + "\n" + e.getMessage());
				owner.jniSocket.Close();
			} finally {
				// flag becomes true only after a "Y" reply. Message 2 then makes the handler
				// dismiss the dialog and download dish data over the socket that was left open.
				if (flag) {
					owner.handler.sendEmptyMessage(2);
				}
			}
		}

		final OrderModifyDialog owner;
	}
