/*
 * Loads the dishes the server reports as sold out (沽清) and shows them in a list. onPostCreate
 * shows a progress dialog and posts WarnLoadRunnable after 320 ms. The load asks the server for a
 * row count, pulls each row, replaces dishList, rewrites the local sold-out table and posts
 * WarnAdapterRunnable to fill the list. Progress and errors reach the UI thread through runnables
 * that read the progressMessage, progressPercent and message fields.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class OrderDishWarnActivity extends Activity {

	private Button backButton;
	private Button refreshButton;
	ListView warnListView;


	ExtApplication application;

	ArrayList<Coupon> dishList = new ArrayList<Coupon>();
	private final DisplayMetrics metrics = new DisplayMetrics();

	DialogProgress progressDialog;
	
	String progressMessage;
	/**
	 * Values are kept on the activity because WarnProgressRunnable is given only the activity; a
	 * later call before it runs overwrites them.
	 */
	void updateProgress(String message, int percent) {
		this.progressMessage = message;
		this.progressPercent = percent;
		runOnUiThread(new WarnProgressRunnable(this));
	}
	
	int progressPercent;
	String message;
	void showMessage(String message) {
		this.message = message;
		OrderDishWarnActivity.this.runOnUiThread(new WarnAlertRunnable(this));
	}

	/**
	 * Only the title is set here; the message text comes from later updateProgress calls.
	 */
	final void showProgressDialog() {
		progressDialog = new DialogProgress(this);
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setTitleText("提示");
	}

	/**
	 * Shows a new dialog before starting the thread so the load's finally block has one to
	 * dismiss.
	 */
	static void reloadDishWarns(OrderDishWarnActivity activity) {
		activity.showProgressDialog();
		new WarnLoadThread(activity).start();
	}

	/**
	 * Protocol: "87" with operatorId returns the row count, each row is fetched with "88" plus its
	 * index, and "89" with the count closes the exchange. dishList and the database change only
	 * after every row parses; any earlier failure shows a message and keeps the old data.
	 */
	static void loadDishWarnsFromServer(OrderDishWarnActivity activity) {
		int row = 0;
		JniSocketClient client = new JniSocketClient(activity);
		ArrayList<Coupon> list = new ArrayList<Coupon>();
		try {
			activity.updateProgress("正在查询沽清菜品......", 0);
			if (!client.Open()) {
				activity.progressDialog.dismiss();
				activity.showMessage("连接服务失败!");
				Log.v("openTableToServer", "连接服务失败!");
				return;
			}
			// 先取记录行数，再逐行下载
			Log.v("GetDishWarnFromServer send:", "");
			JniSocketBuffer buffer = client.SockComm(2, "87", activity.application.operatorId, 3);
			if (buffer.dataLength < 0) {
				activity.showMessage("查询沽清菜品请求失败!");
				return;
			}
			String recvString = EncodingUtils.getString(buffer.dataArray, "UTF-8");
			Log.v("downLoadDishInfo Recv:", recvString);
			String[] parts = ImageUtils.splitTabFields(recvString);
			// A reply needs at least two fields starting with "87"; anything else falls through to
			// the format error below.
			if (parts.length >= 2 && parts[0].equals("87")) {
				int rowCount = ImageUtils.parseIntSafe(parts[1]);
				while (row < rowCount) {
					String rowString = "" + row;
					Log.v("downLoadDishInfo send:", rowString);
					JniSocketBuffer rowBuffer = client.SockComm("88", rowString, 3);
					if (rowBuffer.dataLength < 0) {
						activity.showMessage("沽清菜品(行" + String.valueOf(row)
								+ ")下传请求失败!");
						return;
					}
					String rowRecv = EncodingUtils.getString(rowBuffer.dataArray, "UTF-8");
					Log.v("downLoadDishInfo Recv:", rowRecv);
					String[] rowParts = ImageUtils.splitTabFields(rowRecv);
					// A row reply needs at least 4 fields starting with "88": dish number, spec and a
					// numeric amount.
					if (rowParts.length < 4 || !rowParts[0].equals("88")) {
						activity.showMessage("沽清菜品(行" + String.valueOf(row)
								+ ")下传返回数据(格式)错误!");
						return;
					}
					Coupon dish = new Coupon();
					dish.setName(rowParts[1]);
					dish.setCode(rowParts[2]);
					dish.setValue(ImageUtils.parseFloatSafe(rowParts[3]));
					list.add(dish);
					row++;
					// Integer percent, for example row 1 of 3 gives 100 / 3 = 33.
					activity.updateProgress("正在查询沽清菜品......", row * 100 / rowCount);
				}
				client.SockComm("89", "" + row, 3);
				activity.dishList.clear();
				activity.dishList = list;
				// The stored rows are cleared and rewritten from the new list, so the local table
				// mirrors only the latest download.
				OrderDatabase.clearDishWarnInfo();
				OrderDatabase.insertDishWarnInfos(activity.dishList);
				activity.runOnUiThread(new WarnAdapterRunnable(activity));
				return;
			}
			activity.showMessage("查询沽清菜品请求返回数据(格式)错误!");
			return;
		} catch (Exception e) {
			activity.showMessage("程序异常！\n" + String.valueOf(e.getClass()) + "\n" + e.getMessage());
			return;
		} finally {
			// Runs on every exit, so the dialog is always dismissed and an open connection closed.
			activity.progressDialog.dismiss();
			if (client.isConnected()) {
				client.Close();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must precede setContentView, as Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		application = (ExtApplication) this.getApplicationContext();
		setContentView(R.layout.order_dish_warn_activty);
		Log.v("OrderDishWarnActivity", "onCreate()");
		backButton = (Button) findViewById(R.id.btn_orderwarn_ToBack);
		backButton.setOnClickListener(new WarnCloseListener(this));
		refreshButton = (Button) findViewById(R.id.btn_orderwarn_refresh);
		refreshButton.setOnClickListener(new WarnReloadListener(this));
		warnListView = (ListView)findViewById(R.id.listViewWarn);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		Log.d("debug", "onPostCreate");
		// 显示进度条
		showProgressDialog();
		// 延时后开始获取沽清菜品
		new Handler().postDelayed(new WarnLoadRunnable(this), 320L);
	}
}
