/*
 * Runs the table exchange against the server off the UI thread, using the owner's socket client
 * and the table numbers and operator ID stored by the OK listener. It sends request "73" with
 * tab-separated fields, and accepts a reply whose first field echoes "73" and whose second field
 * is "Y". Every outcome is reported through the owner's dismissProgress and showMessage, which
 * post to the dialog's handler instead of touching views from this thread. On success the handler
 * gets message 2, which notifies the listener and closes the dialog; otherwise focus is re-enabled
 * on the first table input.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;

import org.apache.http.util.EncodingUtils;

//转台thread
final class ExchangeTableThread extends  Thread{
	final TableExchangeDialog owner;
	ExchangeTableThread(TableExchangeDialog owner){
		this.owner = owner;
	}
	public final void run() {
		String[] lsDatas;
		StringBuilder sMsg=new StringBuilder();
		String lsRet;
		boolean lbSucc=false;
		try{
		  Log.v("exchangeTableToServer jniSock.Open()：", "打开连接!");
			//打开处理打开连接错误
            if (!owner.socketClient.Open()){
            	//提示连接错误信息
            	owner.dismissProgress();
                owner.showMessage("连接服务失败!");
      	        Log.v("cancelTableToServer", "连接服务失败!");
	        }else{ //若连接成功，则发送数据
	            //桌台号
            	sMsg.append(owner.tableNo1).append("\t");
            	sMsg.append(owner.tableNo2).append("\t");
            	sMsg.append(owner.operatorId);
	        	//采用阻塞方式发送消息，并且接收回写消息
    	        JniSocketBuffer nxtBuff = owner.socketClient.SockComm(2,"73",sMsg.toString(),3); 
    	        Log.v("openTableToServer sendMsg:",sMsg.toString());
    		    if (nxtBuff==null || nxtBuff.dataLength<=0){
    		        //提示连接错误信息
    	        	owner.dismissProgress();
                    owner.showMessage("转台请求失败！");
    		    }else{
    		        lsRet = EncodingUtils.getString(nxtBuff.dataArray,"UTF-8");
    		        Log.v("openTableToServer Recv:",lsRet);
    	            //分隔数据行
    	            lsDatas = ImageUtils.splitTabFields(lsRet); 
    	            // A reply with fewer than three fields, or whose first field is not the
    	            // request code, counts as malformed; this length check also makes the later
    	            // read of lsDatas[2] safe, and that field carries the server's reason on
    	            // failure.
    	            if (lsDatas.length<3 || ! lsDatas[0].equals("73")){
    		   	        //提示连接错误信息
    	            	owner.dismissProgress();
   		                owner.showMessage("转台请求返回数据(格式)错误！");
    		        }else  if (lsDatas[1].equals("Y")){
    		        	owner.socketClient.Close();
    		        	lbSucc = true;
                        //提示转台成功信息
    		        	owner.dismissProgress();
    		            owner.showMessage("转台成功！");
    		        }else{
    		        	owner.socketClient.Close();
    		        	owner.dismissProgress();
   		                //提示转台失败信息
    		            owner.showMessage("转台失败！\n"+lsDatas[2]);
    		        }
    	        }
	        }
		}catch (Exception e){
			//提示异常错误信息
			owner.dismissProgress();
        	owner.showMessage("程序异常！\n"+e.getClass()+"\n"+e.getMessage());
		}finally{
			//关闭连接
			if (owner.socketClient.isConnected()) owner.socketClient.Close();
	        if (!lbSucc){
		        // The view is touched on the dialog's thread, through its handler.
		        owner.handler.post(new Runnable(){
		        	public final void run(){
		        		owner.tableNo1Input.setFocusable(true);
		        	}
		        });
	        }else{//发送消息给主线程以消息身份调用接口监听事件
				// Message 2 makes the handler call onFinished and dismiss the dialog on its own
				// thread.
				owner.handler.sendEmptyMessage(2);
	        }
		}
	}
	
}
