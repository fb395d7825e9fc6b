/*
 * Dialog that asks for a table number, plus an operator id and password in login mode 1, and then
 * asks the server to clear that table. confirmCancelTable runs on the UI thread and checks the
 * inputs against the local database before it opens a progress dialog and starts
 * CancelTableThread. cancelTableToServer does the blocking socket exchange and reports back only
 * through handler messages. The fields tableNo, operatorId and operatorPass carry the checked
 * inputs from the first step to the second.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.apache.http.util.EncodingUtils;

public class DailogCancelTable extends Dialog{
	private Button chooseButton,okButton,cancelButton;
	/**
	 * The operator fields stay null when loginMode is 0, because onCreate only looks them up in
	 * the other branch.
	 */
	EditText operatorIdEdit = null,operatorPassEdit = null,tableNoEdit;
	public Listener callback = null;	
	JniSocketClient socketClient;
	ExtApplication app;
	/**
	 * Receives message 0 from notifyHandler, message 1 carrying text under the key msg, and
	 * message 2 after a successful cancel.
	 */
	Handler handler = new DailogCancelTableHandler(this);
	
	String tableNo;
	String operatorId;
	String operatorPass;
	DialogProgress progressDialog;
	
	public DailogCancelTable(Context context) {
		super(context);
		socketClient = new JniSocketClient(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (ExtApplication)this.getContext().getApplicationContext();
	}
	
	/**
	 * Posts empty message 0. Every exit path of cancelTableToServer calls this before it sends its
	 * result text.
	 */
	final void notifyHandler() {
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Opens the table picker with the current field text as its filter and hands this dialog to
	 * TextSetterListener.
	 */
	static void showTableChooser(DailogCancelTable table) {
		ChooseTableDialog chooseDialog = new ChooseTableDialog(table.getContext(), false);
		chooseDialog.textSetter = new TextSetterListener(table);
		chooseDialog.setFilter(table.tableNoEdit.getText().toString().trim());
		chooseDialog.show();
	}
	
	/**
	 * Builds message 1 with the text stored under the bundle key msg, the key the handler has to
	 * read.
	 */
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
				.setPositiveButton("确定", new CancelTableDialogListener(this));
		builder.create().show();
	}
	
	/**
	 * Checks run in order and stop at the first failure with a centred toast: empty table number,
	 * table unknown to the local database, then in login mode 1 an empty operator id, an empty
	 * password or a failed operator check. A passing operator id is saved on the application
	 * object. In any other mode the saved operator id is reused with an empty password.
	 */
	static void confirmCancelTable(DailogCancelTable table) {
		table.tableNo = table.tableNoEdit.getText().toString().trim();
		if (table.tableNo.equals("")) {
			Toast toast = Toast.makeText(table.tableNoEdit.getContext(), "请选择桌台！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!OrderDatabase.tableExists(table.tableNo)) {
			Toast toast = Toast.makeText(table.tableNoEdit.getContext(), "桌台号[" + table.tableNo + "]不存在！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (table.app.loginMode == 1) {
				table.operatorId = table.operatorIdEdit.getText().toString().trim();
				table.operatorPass = table.operatorPassEdit.getText().toString().trim();
				if (table.operatorId.equals("")) {
					Toast toast = Toast.makeText(table.operatorIdEdit.getContext(), "请输入操作员!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				if (table.operatorPass.equals("")) {
					Toast toast = Toast.makeText(table.operatorPassEdit.getContext(), "请输入密码!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				Log.v("用户名密码", String.valueOf(table.operatorId));
				if (!OrderDatabase.checkOperator(table.operatorId, table.operatorPass)) {
					Toast toast = Toast.makeText(table.operatorPassEdit.getContext(), "操作员或密码输入错误!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				table.app.operatorId = table.operatorId;
			} else {
				table.operatorId = table.app.operatorId;
				table.operatorPass = "";
			}
			// Server calls are refused until the system parameter TcpInit equals 2. When the
			// parameter is unset, the default 0 fails the test.
			if (!OrderDatabase.getSysParm("TcpInit", "0").equals("2")) {
				table.showAlert("提示", "您好！\n您尚未下传过菜品数据！\n不能请求服务执行操作！");
			} else {
				// show() must come before the setters, because DialogProgress finds its views in
				// onCreate and show triggers that call.
				table.progressDialog = new DialogProgress(table.getContext());
				table.progressDialog.setCancelable(false);
				table.progressDialog.show();
				table.progressDialog.setTitleText("操作提示");
				table.progressDialog.setMessageText("请稍后......");
				table.progressDialog.hideProgressBar();
				new CancelTableThread(table).start();
			}
		}
	}
	
	/**
	 * Sends request code 71 with the body: table number, a tab, operator id. A valid reply splits
	 * into at least three tab fields with 71 first; a second field of Y means success. For
	 * example, a reply of 71, N and a reason sends the failure text with that reason on its own
	 * line.
	 */
	static void cancelTableToServer(DailogCancelTable table) {
		boolean cancelled = false;
		Log.v("cancelTableToServer jniSock.Open()：", "打开连接!");
		StringBuilder sb = new StringBuilder();
		try {
			if (!table.socketClient.Open()) {
				table.notifyHandler();
				table.sendMessageText("连接服务失败!");
				Log.v("cancelTableToServer", "连接服务失败!");
				return;
			}
			sb.append(table.tableNo).append("\t");
			sb.append(table.operatorId);
			JniSocketBuffer buffer = table.socketClient.SockComm(2, "71", sb.toString(), 3);
			Log.v("openTableToServer sendMsg:", sb.toString());
			if (buffer == null || buffer.dataLength <= 0) {
				table.notifyHandler();
				table.sendMessageText("消台请求失败！");
				return;
			}
			String recv = EncodingUtils.getString(buffer.dataArray, "UTF-8");
			Log.v("openTableToServer Recv:", recv);
			String[] fields = ImageUtils.splitTabFields(recv);
			if (fields.length < 3 || !fields[0].equals("71")) {
				table.notifyHandler();
				table.sendMessageText("消台请求返回数据(格式)错误！");
				return;
			}
			table.socketClient.Close();
			table.notifyHandler();
			if (fields[1].equals("Y")) {
				cancelled = true;
				table.sendMessageText("消台成功！");
			} else {
				table.sendMessageText("消台失败！\n" + fields[2]);
			}
		} catch (Exception e) {
			table.notifyHandler();
			table.sendMessageText("程序异常！\n" + String.valueOf(e.getClass()) + "\n" + e.getMessage());
		} finally {
			if (table.socketClient.isConnected()) {
				table.socketClient.Close();
			}
			if (!cancelled) {
				table.tableNoEdit.setFocusable(true);
			} else {
				table.handler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Prefills the table field from the application's current table. In login mode 0 the operator
	 * rows are hidden and shrunk, and the root height is cut by 70 dp. Otherwise the operator id
	 * is prefilled only when rememberOperator is set.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_cancel_table);
		tableNoEdit = (EditText)this.findViewById(R.id.txtCancelTableNo);
		tableNoEdit.setText(app.tableNo);
		
		chooseButton = (Button) this.findViewById(R.id.btnCancelTableChoose);

		okButton = (Button) this.findViewById(R.id.btn_canceltable_ok);
		cancelButton = (Button) this.findViewById(R.id.btn_canceltable_cancel);

		LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayoutCancelTableDialog);
		layout.setOnClickListener(new HideTableKeyboardListener(this));

		if (app.loginMode == 0){
			// 隐藏：操作员编码，操作员密码
			LinearLayout operidLayout = (LinearLayout)findViewById(R.id.layout_cancelTable_operId);
			ViewGroup.LayoutParams operidLayoutParams = operidLayout.getLayoutParams();
			operidLayout.setVisibility(View.GONE);
			operidLayoutParams.height = 0;
			operidLayout.setLayoutParams(operidLayoutParams);
			
			LinearLayout operpassLayout = (LinearLayout)findViewById(R.id.layout_cancelTable_operpass);
			ViewGroup.LayoutParams operpassLayoutParams = operpassLayout.getLayoutParams();
			operpassLayout.setVisibility(View.GONE);
			operpassLayoutParams.height = ImageUtils.dipToPx(getContext(),10f);
			operpassLayout.setLayoutParams(operpassLayoutParams);
			
			ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
			layoutParams.height = layoutParams.height - ImageUtils.dipToPx(getContext(),70f);
			layout.setLayoutParams(layoutParams);
		}else{
			operatorIdEdit = (EditText)this.findViewById(R.id.txtCancelTableOperId);
			operatorPassEdit = (EditText)this.findViewById(R.id.txtCancelTableOperPass);		
			if (app.rememberOperator) {
				operatorIdEdit.setText(app.operatorId);
			}else {
				operatorIdEdit.setText("");
			}
		}

		chooseButton.setOnClickListener(new TableClickListener(this));
		okButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelTableCloseListener(this));
		
	}

	
}
