/*
 * Downloads a list of items from the server over the JNI socket and appends them as Coupon objects
 * to the list supplied by the caller. Command "87" returns the row count; each row is then fetched
 * with "88" and the row index; "89" is sent last. The method returns 1 on success and -1 on any
 * send, format or exception failure, and any rows added before a failure stay in the list.
 */
package com.taltetro.orderforandroidphone.common;

import android.content.Context;
import android.util.Log;

import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.model.Coupon;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public final class DishInfoLoader {

	String sendText = "";
	String recvText = "";
	String[] recvParts = null;
	JniSocketBuffer buffer = null;

	int totalCount = 0;
	int rowIndex = 0;

	ArrayList<Coupon> dishList = null;
	ExtApplication app;
    Context context;
    JniSocketClient client;
    
	public DishInfoLoader(Context context, JniSocketClient client, ArrayList<Coupon> dishList) {
		this.dishList = dishList;
		app = (ExtApplication) context.getApplicationContext();
		this.context = context;
		this.client = client;
	}

	/**
	 * 下载沽清菜品信息
	 */
	public final int downloadDishInfo() {
		
				try {
	                if(client.isConnected()){
	                    Log.v("jniSock_is_connected", "true");
	                }else{
	                    Log.v("jniSock_is_disconnected", "false");
	                }
	                Log.v("GetDishWarnFromServer send:", sendText);
				    // SockComm returns null when the socket is not open, so reading dataLength
				    // then throws, and the catch turns that into -1.
				    buffer = client.SockComm(2, "87", app.operatorId, 3);
				    if (buffer.dataLength< 0) {
						 Log.v("recv.datalenth", "查询沽清菜品失败!");
						 return -1;
						
					}
					recvText = EncodingUtils.getString(buffer.dataArray, "UTF-8");
					Log.v("downLoadDishInfo Recv:", recvText);
					// Reply fields are tab-separated, and the first field must echo the command
					// code sent.
					recvParts = ImageUtils.splitTabFields(recvText);
					if (!(recvParts.length >= 2 && recvParts[0].equals("87"))) {
						 Log.v("recvArray.length", "查询沽清菜品请求返回数据(格式)错误!");
						 return -1;
						
					}
					// A count of zero skips the loop, and "89" is sent with "0".
					totalCount = ImageUtils.parseIntSafe(recvParts[1]);
					
					// 按行分段请求沽清菜品数据
					for (rowIndex = 0; rowIndex < totalCount; rowIndex++) {
						sendText = "" + rowIndex;
						Log.v("downLoadDishInfo send:", sendText);
                        buffer = client.SockComm("88", sendText, 3);
						if (buffer.dataLength< 0) {
							Log.v("recv.dataLength", "沽清菜品(行" + rowIndex+ ")下传请求失败!");
							 return -1;
						}
						recvText = EncodingUtils.getString(buffer.dataArray, "UTF-8");
						Log.v("downLoadDishInfo Recv:", recvText);
						recvParts = ImageUtils.splitTabFields(recvText);
						if (!(recvParts.length >= 4 && recvParts[0]
								.equals("88"))) {
							 Log.v("recvArray.length", "沽清菜品(行" + rowIndex+ ")下传返回数据(格式)错误!");
							 return -1;
						}
						
						Coupon dish = new Coupon();
						dish.setName(recvParts[1]);
						dish.setCode(recvParts[2]);//保存菜品代码
						dish.setValue(ImageUtils.parseFloatSafe(recvParts[3]));
						dishList.add(dish);

						// Logs percent done with integer division: finishing row index 2 of 8
						// gives 3*100/8 = 37.
						Log.v("正在查询沽清菜品......", String.valueOf((rowIndex + 1)*100/totalCount));
					}
				    
				    // After the loop, rowIndex equals totalCount; the reply to "89" is not
				    // checked.
				    sendText = ""+rowIndex;
                    client.SockComm("89", sendText, 3);					
					
					return 1;
					
				}catch(Exception ex){
					Log.v("下传沽清菜品异常","程序异常"+ex.getClass()+"\t"+ex.getMessage());
				    return -1;
				}				
	}
}
