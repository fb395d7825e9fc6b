/*
 * Activity that shows the bill for one table and sends print requests for it over the socket
 * client. The table number comes from the launching intent or, failing that, from the application
 * object. After creation a loading dialog is shown and an update runnable is posted with a 320 ms
 * delay. Network code reports through showMessage and showProgress, which store text in fields and
 * post runnables to the UI thread. A finished download replaces billItems before an adapter
 * runnable is posted. Both print requests send a tab-separated line under command 7A and treat an
 * N in the reply's second field as a refusal.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class MyBillActivity extends Activity {
	private Button backButton;
	private Button refreshButton;

	ListView billListView;
	private Button prePrintButton; // 预打账单
	private Button printAllButton; // 买单 （请求收银打印账单）

	private final DisplayMetrics displayMetrics = new DisplayMetrics();

	String tableNo = "";
	/**
	 * Set by showMessage and showProgress right before they post a UI-thread runnable built with
	 * this activity.
	 */
	String message;
	int progress;
	String progressMessage;
	ExtApplication app;
	DialogProgress progressDialog;
	ArrayList<String> billItems = new ArrayList<String>();

	// 显示等待框并在后台线程查询账单
	static void startBillQuery(MyBillActivity activity) {
		// Shows the dialog before the worker thread starts; getBillFromServer dismisses
		// progressDialog in its finally block.
		activity.showLoadingDialog();
		new MyBillUpdateThread(activity).start();
	}

	final void showMessage(String message) {
		this.message = message;
		runOnUiThread(new MyBillAlertRunnable(this));
	}

	final void showProgress(String message, int progress) {
		this.progressMessage = message;
		this.progress = progress;
		runOnUiThread(new MyBillProgressRunnable(this));
	}

	final void showLoadingDialog() {
		// Each call creates a new dialog and overwrites the field; it is not cancelable, so it
		// stays until code dismisses it.
		progressDialog = new DialogProgress(this);
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setTitleText("提示");
	}

	// 请求收银打印总单
	static void printTotalBill(MyBillActivity activity) {
		String sFunctionId = "3";
		JniSocketClient socketClient = new JniSocketClient(activity);
		try {
			// Function id 3 asks for the total bill; for table 12 and operator 7 the line is
			// "3\t12\t7".
			String line = sFunctionId + "\t" + activity.tableNo + "\t" + activity.app.operatorId;
			Log.v("PrintTotalBill send:", line);
			if (!socketClient.Open()) {
				activity.showMessage("连接服务失败!");
				return;
			}
			// A reply with no data counts as failure; otherwise it must split into at least two
			// tab fields with 7A echoed first.
			JniSocketBuffer socketBuffer = socketClient.SockComm(1, "7A", line, 3);
			if (socketBuffer.dataLength <= 0) {
				activity.showMessage("打印总单请求失败!");
				return;
			}
			String reply = EncodingUtils.getString(socketBuffer.dataArray, "UTF-8");
			Log.v("打印总单  Recv:", reply);
			String[] arrayTemp = ImageUtils.splitTabFields(reply);
			if (arrayTemp.length < 2 || !arrayTemp[0].equals("7A")) {
				activity.showMessage("打印总单请求返回数据(格式)错误!");
				return;
			}
			if (arrayTemp[1].equalsIgnoreCase("N")) {
				// arrayTemp[2]-错误信息
				activity.showMessage(arrayTemp[2]);
				return;
			}
			activity.showMessage("打印总单成功！");
		} catch (java.lang.Exception ex) {
			activity.showMessage(ex.getMessage());
		} finally {
			// Closes only a connection that opened, so every early return above still releases the
			// socket.
			if (socketClient.isConnected()) {
				socketClient.Close();
			}
		}
	}

	// 从服务端逐行下载账单明细
	static void getBillFromServer(MyBillActivity activity) {
		int rowIndex = 0;
		JniSocketClient socketClient = new JniSocketClient(activity);
		ArrayList<String> items = new ArrayList<String>();
		try {
			activity.showProgress("正在查询账单信息......", 0);
			if (!socketClient.Open()) {
				activity.progressDialog.dismiss();
				activity.showMessage("连接服务失败!");
				Log.v("GetBillFromServer", "连接服务失败!");
				return;
			}
			Log.v("GetBillFromServer send:", "");
			// Command 03 with the table number asks for the bill; the reply's second field is
			// either N with an error text or the row count.
			JniSocketBuffer socketBuffer = socketClient.SockComm(2, "03", activity.tableNo, 3);
			if (socketBuffer.dataLength < 0) {
				activity.showMessage("查询账单请求失败!");
				return;
			}
			String reply = EncodingUtils.getString(socketBuffer.dataArray, "UTF-8");
			Log.v("GetBillFromServer Recv:", reply);
			String[] arrayTemp = ImageUtils.splitTabFields(reply);
			if (arrayTemp.length >= 2 && arrayTemp[0].equals("03")) {
				if (arrayTemp[1].equalsIgnoreCase("N")) {
					// arrayTemp[2]-错误信息
					activity.showMessage(arrayTemp[2]);
					return;
				}
				// For a count of 0 the loop is skipped and an empty list replaces the bill.
				int rowCount = ImageUtils.parseIntSafe(arrayTemp[1]);
				while (rowIndex < rowCount) {
					// Each row is fetched by its zero-based index under command 04 on the same
					// open connection, one round trip per row.
					String request = "" + rowIndex;
					Log.v("GetBillFromServer send:", request);
					JniSocketBuffer rowBuffer = socketClient.SockComm("04", request, 3);
					if (rowBuffer.dataLength < 0) {
						activity.showMessage("账单信息(行" + String.valueOf(rowIndex)
								+ ")下传请求失败!");
						return;
					}
					String rowResult = EncodingUtils.getString(rowBuffer.dataArray, "UTF-8");
					Log.v("GetBillFromServer Recv:", rowResult);
					String[] rowFields = ImageUtils.splitTabFields(rowResult);
					if (rowFields.length < 2 || !rowFields[0].equals("04")) {
						activity.showMessage("账单信息(行" + String.valueOf(rowIndex)
								+ ")下传返回数据(格式)错误!");
						return;
					}
					// 最多拼接7个字段
					String item = rowFields[1];
					if (rowFields.length >= 3) {
						item = item + "\t" + rowFields[2];
					}
					if (rowFields.length >= 4) {
						item = item + "\t" + rowFields[3];
					}
					if (rowFields.length >= 5) {
						item = item + "\t" + rowFields[4];
					}
					if (rowFields.length >= 6) {
						item = item + "\t" + rowFields[5];
					}
					if (rowFields.length >= 7) {
						item = item + "\t" + rowFields[6];
					}
					if (rowFields.length >= 8) {
						item = item + "\t" + rowFields[7];
					}
					items.add(item);
					rowIndex++;
					// Integer percent: after row 1 of 3 this is 1*100/3 = 33, reaching 100 after
					// the last row; rowCount is positive whenever the loop body runs.
					activity.showProgress("正在查询账单信息......", rowIndex * 100 / rowCount);
				}
				// Command 05 with the number of rows received ends the exchange; its reply is not
				// checked.
				socketClient.SockComm("05", String.valueOf(rowIndex), 3);
				activity.billItems.clear();
				// The list is swapped only after every row has arrived, so an error part-way
				// leaves the previous bill in place.
				activity.billItems = items;
				Log.v("MyBillActivity", "RefreshBillListUIMain() ");
				activity.runOnUiThread(new MyBillAdapterRunnable(activity));
				return;
			}
			activity.showMessage("查询账单请求返回数据(格式)错误!");
		} catch (java.lang.Exception ex) {
			activity.showMessage("程序异常！\n" + String.valueOf(ex.getClass()) + "\n" + ex.getMessage());
		} finally {
			activity.progressDialog.dismiss();
			if (socketClient.isConnected()) {
				socketClient.Close();
			}
		}
	}

	protected final void prePrintBill()
	{
		String sFunctionId = "2";
		String line = "";
		JniSocketClient socketClient;
		socketClient = new JniSocketClient(this);
		try {
			// Function id 2 asks for a pre-printed bill; the request and reply checks match
			// printTotalBill.
			line = sFunctionId + "\t" + tableNo + "\t" + app.operatorId;
			Log.v("PrePrintBill send:", line);
			if (socketClient.Open()) {
				JniSocketBuffer socketBuffer = socketClient.SockComm(1, "7A",
						line, 3);
				if (socketBuffer.dataLength > 0) {
					String reply = EncodingUtils.getString(
							socketBuffer.dataArray, "UTF-8");
					Log.v("预打账单 Recv:", reply);
					String[] arrayTemp = ImageUtils.splitTabFields(reply);
					if (arrayTemp.length < 2 || !arrayTemp[0].equals("7A")) {
						showMessage("预打账单请求返回数据(格式)错误!");
						return;
					}
					if (arrayTemp[1].equalsIgnoreCase("N")) {
						// arrayTemp[2]-错误信息
						showMessage(arrayTemp[2]);
						return;
					}
					showMessage("预打账单成功！");
				} else {
					showMessage("预打账单请求失败!");
				}
			} else {
				showMessage("连接服务失败!");
			}
		} catch (java.lang.Exception ex) {
			showMessage(ex.getMessage());
		} finally {
			if (socketClient.isConnected()) {
				socketClient.Close();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏屏幕上方状态条
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		app = (ExtApplication) getApplicationContext();
		Bundle bundleRece = getIntent().getExtras();// 得到传过来的bundle
		// A non-empty table number from the intent wins; a missing or empty one falls back to
		// app.tableNo.
		if (bundleRece != null) {
			tableNo = bundleRece.getString("tableNo");// 读出数据
		}
		if (tableNo == null || tableNo.equals("")) {
			tableNo = app.tableNo;
		}

		setContentView(R.layout.mybill_activity);
		Log.v("MyBillActivity", "onCreate()");
		backButton = (Button) findViewById(R.id.btnMyBillBack);
		backButton.setOnClickListener(new MyBillCloseListener(this));
		refreshButton = (Button) findViewById(R.id.btn_mybill_refresh);
		refreshButton.setOnClickListener(new MyBillRefreshClickListener(this));
		billListView = (ListView) findViewById(R.id.MyBillListView);
		prePrintButton = (Button) findViewById(R.id.btn_mybill_prePrint);
		prePrintButton.setOnClickListener(new MyBillPrePrintClickListener(this));
		printAllButton = (Button) findViewById(R.id.btn_mybill_printAll);
		printAllButton.setOnClickListener(new MyBillSettleClickListener(this));

		// When the application reports version code 5, both print buttons are hidden, leaving only
		// back and refresh.
		if (app.versionCode == 5) {
			prePrintButton.setVisibility(View.GONE);
			printAllButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Log.d("debug", "onPostCreate");
		showLoadingDialog();
		// Posts the update runnable 320 ms later on the main thread's handler, after the dialog
		// from showLoadingDialog is already showing.
		new Handler().postDelayed(new MyBillUpdateRunnable(this), 320);
	}

}
