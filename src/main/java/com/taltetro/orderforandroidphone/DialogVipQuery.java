/*
 * Dialog for looking up a member, with two query inputs, a home-or-union choice shown only for the
 * V5 system version, and eight result lines. startQuery checks the input on the UI thread, clears
 * old results, and starts VipQueryThread behind a progress dialog. queryVipFromServer does the
 * socket exchange, sends its outcome through handler messages, and leaves the parsed reply in
 * resultFields.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.apache.http.util.EncodingUtils;

public class DialogVipQuery extends Dialog {
	private Button queryButton,cancelButton;
	RadioButton homeRadio, unionRadio;
	private RadioGroup radioGroup;
	
	TextView resultText1,resultText2,resultText3,resultText4,resultText5,resultText6,resultText7,resultText8;
	EditText queryInput1,queryInput2;

	JniSocketClient socketClient;
	ExtApplication app;
	
	/**
	 * Defaults to HOME; only UNION changes the flag sent to the server.
	 */
	VipQueryType queryType = VipQueryType.HOME;
	private boolean isV5Version = true;
	
	String queryValue1,queryValue2;
	/**
	 * Holds the split reply from the last query. It is null until a reply is parsed and stays set
	 * even when the format check then fails.
	 */
	String[] resultFields = null;
	
	Handler handler = new VipQueryHandler(this);
	DialogProgress progressDialog;
	
	public DialogVipQuery(Context context) {
		super(context);
		socketClient = new JniSocketClient(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (ExtApplication)this.getContext().getApplicationContext();
		// Compares the system parameter with a fixed version string, ignoring case. A missing
		// parameter defaults to that same string, so V5 is assumed.
		isV5Version = OrderDatabase.getSysParm("食通天版本号", "食通天V5").equalsIgnoreCase("食通天V5");
	}
	
	final void notifyHandler() {
		handler.sendEmptyMessage(0);
	}
	
	final void sendMessageText(String message) {
		Message msg = new Message();
		msg.what = 1;
		
		Bundle bundle = new Bundle();
		bundle.putString("msg", message);
		
		msg.setData(bundle);
		
		handler.sendMessage(msg);
	}
	
	final void showAlert(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());

		builder.setTitle(title).setMessage(msg)	
				.setCancelable(true)
				.setPositiveButton("确定", new VipQueryAlertOkListener(this));
		builder.create().show();
	}
	
	/**
	 * Stops with a toast only when both inputs are empty after trimming; either one alone is
	 * enough to start a query.
	 */
	static void startQuery(DialogVipQuery query) {
		query.queryValue1 = query.queryInput1.getText().toString().trim();
		query.queryValue2 = query.queryInput2.getText().toString().trim();
		if (query.queryValue1.equals("") && query.queryValue2.equals("")) {
			Toast toast = Toast.makeText(query.queryInput1.getContext(), "请输入查询条件！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		// The results are cleared before the data check, so they end up blank even when the
		// missing-data alert is shown.
		query.resultText1.setText("");
		query.resultText2.setText("");
		query.resultText3.setText("");
		query.resultText4.setText("");
		query.resultText5.setText("");
		query.resultText6.setText("");
		query.resultText7.setText("");
		query.resultText8.setText("");
		if (!OrderDatabase.getSysParm("TcpInit", "0").equals("2")) {
			query.showAlert("提示", "您好！\n您尚未下传过菜品数据！\n不能请求服务执行操作！");
		} else {
			// show() comes first because the progress dialog creates its views at that point.
			query.progressDialog = new DialogProgress(query.getContext());
			query.progressDialog.setCancelable(false);
			query.progressDialog.show();
			query.progressDialog.setTitleText("操作提示");
			query.progressDialog.setMessageText("请稍后......");
			query.progressDialog.hideProgressBar();
			new VipQueryThread(query).start();
		}
	}
	
	/**
	 * Sends request code 77 with tab-separated fields: operator id, Y for a union query or N
	 * otherwise, then both query values. For example, operator 8, a union query and values 13 and
	 * empty give the fields 8, Y, 13 and an empty last field. The reply must split into exactly 3
	 * or 11 fields starting with 77.
	 */
	static void queryVipFromServer(DialogVipQuery query) {
		Log.v("QueryVipFromServer jniSock.Open()：", "打开连接!");
		StringBuilder sb = new StringBuilder();
		try {
			if (!query.socketClient.Open()) {
				query.notifyHandler();
				query.sendMessageText("连接服务失败!");
				Log.v("QueryVipFromServer", "连接服务失败!");
				return;
			}
			sb.append(query.app.operatorId).append("\t");
			sb.append(query.queryType == VipQueryType.UNION ? "Y" : "N").append("\t");
			sb.append(query.queryValue1).append("\t");
			sb.append(query.queryValue2);
			JniSocketBuffer buffer = query.socketClient.SockComm(2, "77", sb.toString(), 3);
			Log.v("QueryVipFromServer sendMsg:", sb.toString());
			if (buffer == null || buffer.dataLength <= 0) {
				query.notifyHandler();
				query.sendMessageText("查询会员信息请求失败！");
				return;
			}
			String recv = EncodingUtils.getString(buffer.dataArray, "UTF-8");
			Log.v("openTableToServer Recv:", recv);
			query.resultFields = ImageUtils.splitTabFields(recv);
			// && binds tighter than ||, so this rejects any reply whose field count is neither 3
			// nor 11, or whose first field is not 77.
			if (query.resultFields.length != 3 && query.resultFields.length != 11 || !query.resultFields[0].equals("77")) {
				query.notifyHandler();
				query.sendMessageText("查询会员信息返回数据(格式)错误！");
				return;
			}
			query.socketClient.Close();
			query.notifyHandler();
			// On Y, a 3-field reply sends its third field as text and an 11-field reply posts
			// message 2. On any other answer, the third field, present in both lengths, is
			// appended to the failure text.
			if (query.resultFields[1].equals("Y")) {
				// 3 fields carry only a message, otherwise the member details are shown
				if (query.resultFields.length == 3) {
					query.sendMessageText(query.resultFields[2]);
				} else {
					query.handler.sendEmptyMessage(2);
				}
			} else {
				query.sendMessageText("查询会员信息失败！\n" + query.resultFields[2]);
			}
		} catch (Exception e) {
			query.notifyHandler();
			query.sendMessageText("程序异常！\n" + String.valueOf(e.getClass()) + "\n" + e.getMessage());
			return;
		} finally {
			if (query.socketClient.isConnected()) {
				query.socketClient.Close();
			}
			query.queryInput1.setFocusable(true);
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.dialog_vip_query);
    	queryInput1 = (EditText)this.findViewById(R.id.tv_vip_con1);
    	queryInput2 = (EditText)this.findViewById(R.id.tv_vip_con2);

    	queryButton = (Button)this.findViewById(R.id.btn_vip_query);  	
    	cancelButton = (Button)this.findViewById(R.id.btn_vip_cancel);  	
    	
    	radioGroup = (RadioGroup)this.findViewById(R.id.vipQueryRadioGrounp);
    	homeRadio = (RadioButton)this.findViewById(R.id.vipQueryRadioHome);
    	unionRadio = (RadioButton)this.findViewById(R.id.vipQueryRadioUnion);
    	
    	// Non-V5 versions hide the home-or-union choice, so queryType keeps its current value,
    	// HOME unless it was changed earlier.
    	if (!isV5Version){
    		radioGroup.setVisibility(View.GONE);
    	}
    	
    	resultText1 = (TextView)this.findViewById(R.id.tv_vip_text1);
    	resultText2 = (TextView)this.findViewById(R.id.tv_vip_text2);
    	resultText3 = (TextView)this.findViewById(R.id.tv_vip_text3);
    	resultText4 = (TextView)this.findViewById(R.id.tv_vip_text4);
    	resultText5 = (TextView)this.findViewById(R.id.tv_vip_text5);
    	resultText6 = (TextView)this.findViewById(R.id.tv_vip_text6);
    	resultText7 = (TextView)this.findViewById(R.id.tv_vip_text7);
    	resultText8 = (TextView)this.findViewById(R.id.tv_vip_text8);
    	
    	LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayoutVipQueryDialog);
		layout.setOnClickListener(new VipQueryKeyboardListener(this));
		
    	radioGroup.setOnCheckedChangeListener(new VipQueryRadioListener(this));
    	
		// 查询事件监听器
    	queryButton.setOnClickListener(new VipQuerySearchListener(this));
		// 查询取消监听器
    	cancelButton.setOnClickListener(new VipQueryCancelListener(this));
    }
}
