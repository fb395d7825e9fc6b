/*
 * Opens a table on the server from a background thread. It connects jniSocket and sends request
 * "06" with table number, statusFlag, wait number, memo and operator id separated by tabs. It
 * reports to the dialog only by posting handler messages.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;

import org.apache.http.util.EncodingUtils;

final class OpenTableThread extends Thread
{

	OpenTableThread(OrderModifyDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void run()
	{
		// 开台成功后通知界面，否则关闭连接
		boolean flag = false;

		Log.v("openTableToServer jniSock.Open()：", "打开连接!");

		StringBuilder sendMsg = new StringBuilder();

		try {

			if (!owner.jniSocket.Open()) {
				owner.dismissProgress();
				owner.showMessage("连接服务失败!");
				Log.v("openTableToServer", "连接服务失败!");
				owner.jniSocket.Close();
				return;
			}

			sendMsg.append(owner.app.tableNo).append("\t");
			sendMsg.append(owner.app.statusFlag).append("\t");
			sendMsg.append(owner.waitNoInput.getText().toString()).append("\t");
			sendMsg.append(owner.memoInput.getText().toString()).append("\t");
			sendMsg.append(owner.operatorId);

			JniSocketBuffer outbuff = owner.jniSocket.SockComm(2, "06",sendMsg.toString(), 3);
			Log.v("openTableToServer sendMsg:", sendMsg.toString());
			if (outbuff == null || outbuff.dataLength <= 0) {
				owner.dismissProgress();
				owner.showMessage("开台请求失败！");
				owner.jniSocket.Close();
				return;
			}
			
			String msg = EncodingUtils.getString(outbuff.dataArray, "UTF-8");
			Log.v("openTableToServer Recv:", msg);
			
			String[] values = ImageUtils.splitTabFields(msg);
			// A reply with fewer than three fields, or with a code other than "06", counts as
			// malformed.
			if (values.length < 3 || !values[0].equals("06")) {
				owner.dismissProgress();
				owner.showMessage("开台返回数据(格式)错误！");
				owner.jniSocket.Close();
				return;
			}
			
			owner.dismissProgress();
			// Only "Y" is success; on a refusal, closing the socket is left to the finally block.
			if (!values[1].equals("Y")) {
				owner.showMessage("开台失败！\n" + values[2]);
			}
			else{
				flag=true;
				owner.showMessage("开台成功！");
			}
		} catch (Exception e) {
			owner.dismissProgress();	
			owner.showMessage("程序异常！\n" + e.getClass() + "\n" + e.getMessage());
		} finally {
			// On success the connection stays open for the dish download that message 2 starts.
			// Every other outcome, exceptions included, closes the socket here if it is still
			// connected.
			if (flag) {
				owner.handler.sendEmptyMessage(2);
			} else {
				if (owner.jniSocket.isConnected()){
					owner.jniSocket.Close();
				}
			}
		}
	}

	final OrderModifyDialog owner;
}
