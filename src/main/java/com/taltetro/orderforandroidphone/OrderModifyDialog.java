/*
 * Dialog that takes a table number, person count, wait number, memo and, when app.loginMode is 1,
 * operator credentials. It then opens, switches or modifies a table according to mode.
 * submitOpenTable validates the input, saves the table into the shared ExtApplication, shows a
 * progress box and starts OpenTableThread or ModifyTableThread. Those threads report only through
 * handler: message 0 closes the progress box, 1 shows an alert, and 2 notifies a listener,
 * dismisses the dialog and downloads dish warning data. openTableLocally skips the server request
 * and goes straight to the download.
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

import com.taltetro.orderforandroidphone.common.DishInfoLoader;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;

public final class OrderModifyDialog extends Dialog {
	/**
	 * Package-visible so TableNoSetter can fill it with the number picked in the table chooser.
	 */
	EditText tableNoInput;
	private EditText personNumInput;
	EditText waitNoInput;
	EditText memoInput;
	private EditText operatorIdInput, operatorPassInput;
	private Button openButton;
	private Button changeButton;
	private Button cancelButton;
	private Button chooseTableButton;
	
	/**
	 * Run on success in ADD mode only; if it is left null, no one is notified.
	 */
	public OpenSuccessListener successListener = null;
	public TableChangeListener tableChangeListener = null;
	/**
	 * Sent as the last request field. submitOpenTable fills it from the input in login mode 1 and
	 * from app.operatorId otherwise.
	 */
	String operatorId = "";
	private String operatorPass = "";
	/**
	 * Non-null while a request is running; handler message 0 dismisses it and sets it back to
	 * null.
	 */
	DialogProgress progressDialog = null;
	/**
	 * Optional preset from setTableNo; onCreate falls back to app.tableNo when this is null or
	 * empty.
	 */
	private String tableNo;
	
	ExtApplication app;
	/**
	 * Created during construction, so it is bound to the looper of the constructing thread, and
	 * messages from the worker threads are handled there.
	 */
	Handler handler = new OpenTableHandler(this);
	/**
	 * One connection used in turn: a request thread opens it, and the download that follows closes
	 * it.
	 */
	JniSocketClient jniSocket;
	Context context;
	OrderModifyType mode;

	/**
	 * requestWindowFeature has to run before setContentView in onCreate. The application context
	 * must be an ExtApplication, or the cast throws.
	 */
	public OrderModifyDialog(Context context, OrderModifyType modifyType) {
		super(context);
		jniSocket = new JniSocketClient(context);
		this.context = context;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.mode = modifyType;
		this.app = (ExtApplication) context.getApplicationContext();
	}

	/**
	 * Checks run in order and stop at the first failure with a centred toast: empty table number,
	 * unknown table, then in login mode 1 an empty operator, an empty password and a failed
	 * credential check.
	 */
	final synchronized void submitOpenTable() {
		final String openTableNo = tableNoInput.getText().toString().trim();
		if (openTableNo.equals("")) {
			Toast toast=Toast.makeText(tableNoInput.getContext(), "请选择桌台！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);//中间位置显示 
			toast.show();
			return;
		}
		// 判斷桌號是否存在
		if (!OrderDatabase.tableExists(openTableNo)) {
			Toast toast=Toast.makeText(tableNoInput.getContext(), "桌台号["
					+ openTableNo + "]不存在！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0,0);//中间位置显示 
			toast.show();
			return;
		}

		if (app.loginMode==1) {
			this.operatorId = operatorIdInput.getText().toString().trim();
			this.operatorPass = operatorPassInput.getText().toString().trim();
			if (operatorId.equals("")) {
				Toast toast=Toast.makeText(operatorIdInput.getContext(), "请输入操作员!",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0,0);//中间位置显示 
				toast.show();
				return;
			}

			if (operatorPass.equals("")) {
				Toast toast=Toast.makeText(operatorPassInput.getContext(), "请输入密码!",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0,0);//中间位置显示 
				toast.show();
				return;
			}
			Log.v("用户名密码", operatorId);
			if (!OrderDatabase.checkOperator(operatorId, operatorPass)) {
				Toast toast=Toast.makeText(operatorPassInput.getContext(), "操作员或密码输入错误!",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0,0);//中间位置显示 
				toast.show();
				return;
			}
			
			// Saved so that onCreate can pre-fill it when rememberOperator is set, and so that
			// submits in other login modes can send it.
			app.operatorId = operatorId;

		} else {
			this.operatorId =app.operatorId;
			this.operatorPass = "";
		}
		app.tableNo = openTableNo;
		// The person count goes into statusFlag. A negative result, such as -3, becomes 1, while 0
		// is kept.
		app.statusFlag = ImageUtils.parseIntSafe(personNumInput.getText().toString());
		if (app.statusFlag < 0)
			app.statusFlag = 1;
		OrderDatabase.setSysParm("LastTableNo", app.tableNo);
		
		// Checked only after the table number and LastTableNo are saved, so a refused request
		// still leaves them changed. Only the value "2" lets the request go ahead.
		String tcpInit = OrderDatabase.getSysParm("TcpInit", "0");
		if (!tcpInit.equals("2")) {
			showAlert("提示", "您好！\n您尚未下传过菜品数据！\n不能请求服务执行操作！");
			return;
		}
		boolean showMsg=false;
		// An existing progress box means a request is already in flight, so this call returns
		// without starting another.
		if (progressDialog == null) {
			progressDialog = new DialogProgress(this.getContext());
			progressDialog.setCancelable(false);
			progressDialog.show();
			progressDialog.setTitleText("操作提示");
			progressDialog.setMessageText("请稍后......");
			progressDialog.hideProgressBar();
			showMsg=true;
		}
		if (!showMsg) {
			return;
		}
		// Mode picks the request: "06" opens the table in ADD and ADDInState, and "70" modifies it
		// in Modify.
		if (this.mode == OrderModifyType.ADD || this.mode==OrderModifyType.ADDInState) {
			new OpenTableThread(this).start();
		} else if (this.mode == OrderModifyType.Modify) {
			new ModifyTableThread(this).start();
		}
	}
	
	final void showAlert(String title,String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
		AlertDialog ad = builder.setTitle(title).setMessage(message).setCancelable(true).setPositiveButton("确定" , new CancelDialogListener(this)).create();
		ad.show();
	}

	/**
	 * Switches table without the open-table request. It validates locally, notifies
	 * successListener in ADD mode and closes the dialog on the caller's thread, then refreshes dish
	 * warning data over the socket on a worker thread.
	 */
	final synchronized void openTableLocally() {
		final String openTableNo = tableNoInput.getText().toString().trim();
		if (openTableNo.equals("")) {
			tableNoInput.setFocusable(true);
			Toast toast = Toast.makeText(tableNoInput.getContext(),
					"请选择桌台！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);// 中间位置显示
			toast.show();
			return;
		}
		// 判斷桌號是否存在
		if (!OrderDatabase.tableExists(openTableNo)) {
			tableNoInput.setFocusable(true);
			showAlert("提示", "桌台号[" + openTableNo + "]不存在！");
			return;
		}

		// Unlike submitOpenTable, other login modes leave operatorId as it was.
		if (app.loginMode==1) {
			this.operatorId = operatorIdInput.getText().toString().trim();
			this.operatorPass = operatorPassInput.getText().toString().trim();
			if (operatorId.equals("")) {
				operatorIdInput.setFocusable(true);
				Toast toast = Toast.makeText(operatorIdInput.getContext(), "请输入操作员!",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);// 中间位置显示
				toast.show();
				return;
			}
			if (operatorPass.equals("")) {
				operatorPassInput.setFocusable(true);
				Toast toast = Toast.makeText(operatorPassInput.getContext(), "请输入密码!",Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);// 中间位置显示
				toast.show();
				return;
			}
			if (!OrderDatabase.checkOperator(operatorId, operatorPass)) {
				operatorPassInput.setFocusable(true);
				showAlert("提示","操作员或密码输入错误!");
				return;
			}
			app.operatorId = operatorId;
		}
		app.tableNo = openTableNo;
		app.statusFlag = ImageUtils.parseIntSafe(personNumInput.getText().toString());
		if (app.statusFlag < 0)
			app.statusFlag = 1;
		OrderDatabase.setSysParm("LastTableNo", app.tableNo);
		// Only ADD mode notifies here; tableChangeListener is never called on this path.
		if (this.mode == OrderModifyType.ADD) {
			if (this.successListener != null)
				this.successListener.onSuccess();
		}

		dismiss();

		// The download runs on a worker thread, so a slow server does not freeze the screen.
		new Thread() {
			@Override
			public final void run() {
				try {
					// Reuses a connection left open by an earlier success, otherwise opens a new
					// one; the finally block below closes it when it is connected.
					if (!jniSocket.isConnected())
						jniSocket.Open();

					// 从服务器下载数据
					ArrayList<Coupon> couponList = new ArrayList<Coupon>();
					DishInfoLoader loader = new DishInfoLoader(context, jniSocket,couponList);
					loader.downloadDishInfo();

					// 用下载的数据替换本地数据
					OrderDatabase.clearDishWarnInfo();
					OrderDatabase.insertDishWarnInfos(couponList);
				} finally {
					// 关闭Socket
					if (jniSocket.isConnected())
						jniSocket.Close();
				}
			}
		}.start();
	}

	/**
	 * The picker starts filtered by the current text, and the chosen number comes back through
	 * TableNoSetter into tableNoInput.
	 */
	final void showChooseTableDialog() {
		ChooseTableDialog chooseTableDialog=new ChooseTableDialog(getContext(),false);
		chooseTableDialog.textSetter=new TableNoSetter(this);
		chooseTableDialog.setFilter(tableNoInput.getText().toString().trim());
		chooseTableDialog.show();
	}

	/**
	 * Posts message 1 so the alert is shown on the handler's thread. With no "title" key in the
	 * bundle, the alert gets a null title.
	 */
	final void showMessage(String message) {
		Message msg = new Message();
		msg.what = 1;
		Bundle data = new Bundle();
		data.putString("msg", message);
		msg.setData(data);
		handler.sendMessage(msg);
	}

	final void dismissProgress() {
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * Only onCreate reads this value, so it must be set before the dialog is first shown.
	 */
	public final void setTableNo(String tableNo){
		this.tableNo=tableNo;
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dialog_open_table);
		this.tableNoInput = (EditText) findViewById(R.id.txtTableNo);
		if (this.tableNo == null || this.tableNo.equals("")){
			this.tableNoInput.setText(app.tableNo);
		}
		else{
			this.tableNoInput.setText(this.tableNo);
		}
		this.personNumInput = (EditText) findViewById(R.id.txtPersonNum);
		this.waitNoInput = (EditText) findViewById(R.id.txtWaitNo);
		this.memoInput = (EditText) findViewById(R.id.txtMemo);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.linearLayoutOpenTableDialog);
		mainLayout.setOnClickListener(new ModifyHideKeyboardListener(this));

		if (app.loginMode==0) {
			/*隐藏操作员和密码输入框,并将布局适当上移*/  
			LinearLayout linearLayoutShowOper = (LinearLayout)findViewById(R.id.LinerLoyoutShowOper);
			ViewGroup.LayoutParams motifyLinearparams = linearLayoutShowOper.getLayoutParams();  
			linearLayoutShowOper.setVisibility(View.GONE);
			motifyLinearparams.height=0;
			linearLayoutShowOper.setLayoutParams(motifyLinearparams);
			
			ViewGroup.LayoutParams motifyLinearparams2 = mainLayout.getLayoutParams(); 
			// Shrinks the main layout by 35dp, converted to pixels, to close the gap left by the
			// hidden operator row.
			motifyLinearparams2.height-=ImageUtils.dipToPx(getContext(), 35.0F);
			mainLayout.setLayoutParams(motifyLinearparams2);
		}else{
			// The operator fields are looked up only here, so with loginMode 0 they stay null; the
			// submit paths read them only when loginMode is 1.
			this.operatorIdInput = (EditText) findViewById(R.id.txtOperId);
			this.operatorPassInput = (EditText) findViewById(R.id.txtOperPass);
			// With rememberOperator set, the last verified operator is pre-filled; the password
			// field is never pre-filled.
			if (app.rememberOperator) {
				this.operatorIdInput.setText(app.operatorId);
			}else{
				this.operatorIdInput.setText("");
			}
		}
		
		this.openButton = (Button) findViewById(R.id.btnOpenTalbe);
		this.changeButton = (Button) findViewById(R.id.btnChgTalbe);
		this.cancelButton = (Button) findViewById(R.id.btnCancelTable);
		this.chooseTableButton = (Button) findViewById(R.id.btnOpenTalbeChoose);
		this.openButton.setOnClickListener(new OpenClickListener(this));
		this.cancelButton
				.setOnClickListener(new DismissClickListener(this));
		this.chooseTableButton
		.setOnClickListener(new ChooseTableClickListener(this));

		// Modify relabels the open button and hides the change button, ADDInState also hides it,
		// and only ADD gives it a click listener.
		if (mode == OrderModifyType.Modify) {
			this.openButton.setText("修改开台");
			this.changeButton.setVisibility(View.GONE);
		} else if (mode == OrderModifyType.ADD) {
			this.changeButton
					.setOnClickListener(new ChangeTableClickListener(this));
		}
		else if (mode==OrderModifyType.ADDInState){
			this.changeButton.setVisibility(View.GONE);
		}
	}

}
