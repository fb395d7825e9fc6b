/*
 * Registers this device with the server over the socket protocol and reports the outcome as a
 * result code plus text appended to the caller's StringBuilder.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.util.Log;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;

import org.apache.http.util.EncodingUtils;

/**
 * 设备登记功能类
 */
public class OrderDevRegister {

	private Context context;
	private ExtApplication application;
	private JniSocketClient client;
	private JniSocketBuffer recvBuffer = null;
	private String sendMessage; // 发送消息
	private String recvString = ""; // 服务器返回信息
	private String[] recvParts = null;

	public OrderDevRegister(Context context) {
		super();
		this.context = context;
		this.application = (ExtApplication) this.context
				.getApplicationContext();
	}

	/**
	 * 执行设备登记
	 * 
	 * @return 0 - 执行完成 1 - 失败 2-APK需要更新
	 */
	public final int registerDevice(JniSocketClient client, StringBuilder message) {
		// Starts at 1 so every early return reports failure.
		int result = 1;
		try {
			// A null client makes the method open and later close its own connection; a client
			// passed in is used as is and left open.
			if(client == null){
				this.client = new JniSocketClient(context);
				if (!this.client.Open()) {
					message.append("连接服务失败！");
					return result;
				}
			} else {
				this.client = client;
			}

			// 发送登记请求
			sendMessage = String.valueOf(application.operatorId) + "\t3\t"
					+ application.buildDate;
			Log.v("doDeviceRegister_sendMessage", sendMessage);
			recvBuffer = this.client.SockComm(2, "01", sendMessage, 3);
			if (recvBuffer.dataLength < 0) {
				message.append("登记请求失败!");
				return result;
			}

			recvString = EncodingUtils.getString(recvBuffer.dataArray, "UTF-8");
			Log.v("doDeviceRegister_recvStr", recvString);
			recvParts = ImageUtils.splitTabFields(recvString);
			if (recvParts.length < 3 || !recvParts[0].equals("01")) {
				message.append("登记返回数据(格式)错误！");
				return result;
			}

			// A second field other than "Y" means a refusal, and the third field is passed on as
			// the reason.
			if (!recvParts[1].equalsIgnoreCase("Y")) {
				message.append(recvParts[2]);
				return result;
			}
			
			// Plain string comparison: for example "1.1.05" is below "1.1.06" at the last
			// character, so 2 is returned.
			if(recvParts[2].compareTo("1.1.06") < 0){
				return 2;
			}
			
			result = 0;
		} catch (Exception e) {
			message.append(e.getClass()).append(e.getMessage());
			return result;
		}finally{
			if(client == null && this.client.isConnected())
				this.client.Close();
		}

		return result;
	}

}
