/*
 * Wraps a native library's socket calls behind a Java client that holds a single descriptor, where
 * -1 means not connected. The host and port come from stored system parameters, with built-in
 * defaults. Open connects and keeps the descriptor for later use; SockComm encodes the command and
 * a tab-prefixed argument as UTF-8 and passes them to the native exchange; Close releases the
 * descriptor. The native library is loaded once, when the class is first initialised.
 */
package com.taltetro.orderforandroidphone.common;

import android.content.Context;
import android.util.Log;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.apache.http.util.EncodingUtils;

public class JniSocketClient {
	private Context m_cts=null;
	private int m_fdsocket = -1;
	private String m_hostName = "";
	private int m_hostPort = 0;
	
	static {
        System.loadLibrary("JniSissOrder");
    }	
	
	public JniSocketClient(Context context){
		try
		{
			m_cts = context;
			m_hostName = "orderserver.example";
			m_hostPort = 16998;		
			// Stored parameters replace the defaults; a port of zero or less falls back to 16998.
			// A non-numeric port throws, and the empty catch then leaves port 16998 and skips
			// doAndroidInit.
			m_hostName = OrderDatabase.getSysParm("ServerIp", "orderserver.example");
			m_hostPort = Integer.parseInt(OrderDatabase.getSysParm("ServerPort", "16998"));
			if(m_hostPort<=0)
			{
				m_hostPort = 16998;
			}
			Log.v("tag","server:"+m_hostName+"  "+m_hostPort);
			doAndroidInit();
		}		
		catch(Exception ex)
		{
			
		}
	}
	
	public boolean Open(){
		boolean ret = false;
		try {
			// A non-negative descriptor from the native connect means success.
			m_fdsocket = SocketConnect(m_hostName , m_hostPort);
			if(m_fdsocket>=0)
			{
				ret = true;
				Log.v("连接成功", String.valueOf(m_fdsocket));
			}
		}catch (Exception ex) {
			Log.v("Open","Exception",ex);
		}
		return ret;
	}
	
	public boolean Open(String hostName, String hostPort){
		m_hostName = hostName;
		// The new host and port replace the stored ones, so later calls to Open() use them as
		// well.
		m_hostPort = ImageUtils.parseIntSafe(hostPort);
		return this.Open();
	}
	
	public void Close(){
		try {
			Log.v("断开连接", String.valueOf(m_fdsocket));
			if(m_fdsocket>=0)
			{
				SocketClose(m_fdsocket);
				m_fdsocket = -1;
			}
		}catch (Exception ex) {
			Log.v("Exception","sendmsg",ex);
		}
	}	
	
	public JniSocketBuffer SockComm(String cmdText, String argText, int timeout) {
		return SockComm(0, cmdText, argText, timeout);
	}
	
	/**
	 * Returns null when not connected or when encoding or the native call throws. A null argument
	 * becomes "\t" for command code 0 and "" otherwise; any other argument gets a leading tab, so
	 * ("88", "5") sends the argument "\t5".
	 */
	public JniSocketBuffer SockComm(int cmdCode, String cmdText, String argText, int timeout) {
		if(m_fdsocket>=0)
		{
			try {
				//argText 用制表符打头
				if (argText==null){
					if (cmdCode==0){
						argText = "\t";
					}else{
						argText = "";
					}
				}else{
					argText = "\t" + argText;
				}
				
	            byte[] cmdBytes = EncodingUtils.getBytes(cmdText, "UTF-8");
	            byte[] argBytes = EncodingUtils.getBytes(argText, "UTF-8");
	            return SocketComm(m_fdsocket, cmdCode, cmdBytes, argBytes, timeout);
			} catch (Exception ex) {
				Log.v("Exception", "sendmsg", ex);
			}
		}
		return null;
	}	
	
	public boolean isConnected(){
		return m_fdsocket>=0;
	}
	
	
    public native String  doAndroidInit();
    public native String  helloString();
	
	//连接
    public native int SocketConnect(String host, int port);
	//关闭连接
    public native int SocketClose(int socket);
	//通讯
    public native JniSocketBuffer SocketComm(int socket, int cmdCode, byte [] data, byte [] argBytes, int timeout);
	//MD5编码
	public native String  GetMD5String(String input);
}
