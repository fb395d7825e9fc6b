/*
 * Shows the state of every dining table as pages of tiles. A load fetches all tables from the
 * server row by row into allTables. filteredTables holds either that same list or the subset
 * chosen in the filter popup, and refreshPager rebuilds the ViewPager and the per-state counters
 * from filteredTables. Progress and error text reach the UI thread through runnables that read
 * fields set here. markTableOpened, showAddDishDialog and openMyBill all read currentTable, so it
 * must be non-null before they run.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ClickGuard;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.DishClass;
import com.taltetro.orderforandroidphone.model.MakeMemo;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;

import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class MyTableStateActivity extends Activity {
	private Button backButton; // 返回按钮
	private Button refreshButton;
	private Button queryButton;
	private Button state1Button;
	private Button state2Button;
	private Button state3Button;
	private Button state4Button;
	private Button state5Button;
	private TextView tableSumView;
	TextView pageInfoView;

	ExtApplication application;
	
	ViewPager viewPager = null;
	TableStatePagerAdapter pagerAdapter = null;

	/**
	 * allTables holds the last complete download. filteredTables is either the very same list
	 * object or a new list built by filterTables, so an OrderHeader changed through one is changed
	 * in both.
	 */
	ArrayList<OrderHeader> allTables = new ArrayList<OrderHeader>();
	ArrayList<OrderHeader> filteredTables = new ArrayList<OrderHeader>();
	/**
	 * Nothing in this file assigns currentTable; the helpers that use it dereference it directly.
	 */
	OrderHeader currentTable;
	private final DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * Page index reapplied after each rebuild; filterTables resets it to 0 and refreshPager falls
	 * back to 0 when it is past the last page.
	 */
	int currentPage = 0;

	Button typeButton;
	Button areaButton;
	Button queryAllButton;
	
	DialogProgress progressDialog;
	PopupWindow popupWindow = null;

	String progressMessage;
	int progressPercent;
	/**
	 * The values are stored on the activity because the posted runnable is handed only the
	 * activity. A second call before the first runnable runs overwrites them, so the runnable may
	 * show the newer values.
	 */
	void updateProgress(String message, int percent) {
		this.progressMessage = message;
		this.progressPercent = percent;
		runOnUiThread(new MyTableStateProgressRunnable(this));
	}
	
	String message;
	/**
	 * Same hand-off as updateProgress: the text is kept in a field that the alert runnable reads
	 * from the activity.
	 */
	void showMessage(String message) {
		this.message = message;
		MyTableStateActivity.this.runOnUiThread(new MyTableStateAlertRunnable(this));
	}

	/**
	 * Not cancelable, so the dialog stays up until code dismisses it, which the load's finally
	 * block does.
	 */
	final void showProgressDialog() {
		progressDialog = new DialogProgress(this);
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setTitleText("提示");
		progressDialog.setMessageText("正在查询桌台状态信息......");
	}

	TextView titleView;
	ListView typeListView;
	StateListAdapter typeAdapter;
	ArrayList<MakeMemo> typeList;
	ArrayList<DishClass> areaList;

	/**
	 * Shows the dialog first, so that the load thread's dismiss has a dialog to close.
	 */
	static void reloadTableStates(MyTableStateActivity activity) {
		activity.showProgressDialog();
		new MyTableStateReloadThread(activity).start();
	}

	/**
	 * The popup and its list are built only on the first call; later calls reuse them and only
	 * reapply the window settings.
	 */
	static void showFilterPopup(MyTableStateActivity activity, View anchor) {
		if (activity.popupWindow == null) {
			Log.v("popAwindow", "popAwindow init ");
			View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.mytable_state_type_popwindow, null);
			popupView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rouded_corners_view));
			activity.typeButton = (Button) popupView.findViewById(R.id.btnTableStateType);
			activity.areaButton = (Button) popupView.findViewById(R.id.btnTableStateArea);
			activity.titleView = (TextView) popupView.findViewById(R.id.tv_TableStateTitle);
			activity.queryAllButton = (Button) popupView.findViewById(R.id.btnTableStateQueryAll);
			activity.typeListView = (ListView) popupView.findViewById(R.id.listview_tablestate_type);
			// Table types and areas are read from the local database once per activity instance,
			// on the first open of the popup.
			activity.typeList = OrderDatabase.queryTableTypes();
			activity.areaList = OrderDatabase.queryTableAreas();
			activity.typeAdapter = new StateListAdapter(activity, activity.typeList, activity.areaList);
			activity.typeAdapter.setMode(QueryType.TYPE);
			activity.typeListView.setAdapter(activity.typeAdapter);
			activity.typeButton.setOnClickListener(new ShowTypeTabListener(activity));
			activity.areaButton.setOnClickListener(new ShowAreaTabListener(activity));
			activity.queryAllButton.setOnClickListener(new ResetFilterListener(activity));
			activity.typeListView.setOnItemClickListener(new TableFilterItemClickListener(activity));
			// Fixed size of 148 x 330 dp, converted to pixels for this screen.
			activity.popupWindow = new PopupWindow(popupView, ImageUtils.dipToPx(activity, 148.0F),
					ImageUtils.dipToPx(activity, 330.0F));
		}
		activity.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corners_pop));
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.update();
		// Anchored at the top right, 50 dp down from the top edge.
		activity.popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, ImageUtils.dipToPx(activity, 50.0F));
	}

	/**
	 * TYPE keeps tables whose operId equals value and AREA keeps those whose operName equals
	 * value. For example, with three tables whose operId is "A", "B", "A", filtering TYPE by "A"
	 * leaves two. Any other filterType, including null, shows all tables.
	 */
	static void filterTables(MyTableStateActivity activity, QueryType filterType, String value) {
		if (filterType == QueryType.TYPE) {
			activity.filteredTables = new ArrayList<OrderHeader>();
			for (OrderHeader table : activity.allTables) {
				if (table.getOperId().equals(value))
					activity.filteredTables.add(table);
			}
		} else if (filterType == QueryType.AREA) {
			activity.filteredTables = new ArrayList<OrderHeader>();
			for (OrderHeader table : activity.allTables) {
				if (table.getOperName().equals(value))
					activity.filteredTables.add(table);
			}
		} else {
			// Shares the list rather than copying it, so a later clear of allTables also empties
			// what is shown.
			activity.filteredTables = activity.allTables;
		}
		// Starts the new result set at its first page before rebuilding.
		activity.currentPage = 0;
		activity.refreshPager();
	}

	/**
	 * If currentTable has the given number, only that object is updated; otherwise every matching
	 * entry in filteredTables is. The rebuilt counters then show the table under the second state
	 * button.
	 */
	static void markTableOpened(MyTableStateActivity activity, String tableNo, int guestCount) {
		if (activity.currentTable.getTableNo().equals(tableNo)) {
			// printCount 2 is the value updateStateCounts tallies into state2Button.
			activity.currentTable.setPrintCount(2);
			activity.currentTable.setPayType("0:0");
			activity.currentTable.setStatus(guestCount);
		} else {
			for (OrderHeader table : activity.filteredTables) {
				if (table.getTableNo().equals(tableNo)) {
					table.setPrintCount(2);
					table.setPayType("0:0");
					table.setStatus(guestCount);
				}
			}
		}
		activity.pagerAdapter.notifyDataSetChanged();
		// Keeps the user on the page they were viewing after the adapter refresh.
		activity.viewPager.setCurrentItem(activity.currentPage);
		activity.updateStateCounts();
	}

	/**
	 * Tallies filteredTables by printCount 1 to 5. A table with any other printCount counts toward
	 * the total but toward no button, and a zero tally leaves its button blank instead of showing
	 * "0".
	 */
	final void updateStateCounts() {
		// 统计各状态桌台数量
		int s1 = 0;
		int s2 = 0;
		int s3 = 0;
		int s4 = 0;
		int s5 = 0;
		for (OrderHeader table : filteredTables) {
			if (table.getPrintCount() == 1)
				s1++;
			else if (table.getPrintCount() == 2)
				s2++;
			else if (table.getPrintCount() == 3)
				s3++;
			else if (table.getPrintCount() == 4)
				s4++;
			else if (table.getPrintCount() == 5)
				s5++;
		}
		tableSumView.setText(String.valueOf(filteredTables.size()));
		// Page text is the current item plus one over the page count, for example "2/4" while the
		// second of four pages is shown.
		pageInfoView.setText(
				getResources().getString(R.string.ordermain_pagenumber)
						+ String.format("%d/%d", viewPager.getCurrentItem() + 1, pagerAdapter.getCount()));
		state1Button.setText(s1 == 0 ? "" : String.valueOf(s1));
		state2Button.setText(s2 == 0 ? "" : String.valueOf(s2));
		state3Button.setText(s3 == 0 ? "" : String.valueOf(s3));
		state4Button.setText(s4 == 0 ? "" : String.valueOf(s4));
		state5Button.setText(s5 == 0 ? "" : String.valueOf(s5));
	}
	
	/**
	 * A new adapter is made on every call, so it always reflects the current filteredTables list.
	 */
	final void refreshPager() {
		pagerAdapter = new TableStatePagerAdapter(this, filteredTables,
				new TableSelectCallback(this));
		viewPager.removeAllViews();
		viewPager.setAdapter(pagerAdapter);
		
		// For example, if currentPage is 3 but the new adapter has only 2 pages, the pager goes to
		// page 0.
		if (currentPage < pagerAdapter.getCount())
			viewPager.setCurrentItem(currentPage);
		else
			viewPager.setCurrentItem(0);
		updateStateCounts();
	}

	/**
	 * Opens a socket, sends "74" to get the row count, requests each row with "75" plus its index,
	 * and ends with "76" plus the count. The shown tables are replaced only when all rows arrive
	 * and parse; any failure or exception leaves allTables as it was and reports a message.
	 */
	static void loadTableStatesFromServer(MyTableStateActivity activity) {
		int row = 0;
		JniSocketClient client = new JniSocketClient(activity);
		ArrayList<OrderHeader> list = new ArrayList<OrderHeader>();
		try {
			activity.updateProgress("正在查询桌台状态信息......", 0);
			if (!client.Open()) {
				activity.progressDialog.dismiss();
				activity.showMessage("连接服务失败!");
				Log.v("GetTableStateFromServer", "连接服务失败!");
				return;
			}
			// 先取记录行数，再逐行下载
			Log.v("GetTableStateFromServer send:", "");
			JniSocketBuffer buffer = client.SockComm(2, "74", null, 3);
			if (buffer.dataLength < 0) {
				activity.showMessage("查询桌台状态请求失败!");
				return;
			}
			String recvString = EncodingUtils.getString(buffer.dataArray, "UTF-8");
			Log.v("GetTableStateFromServer Recv:", recvString);
			String[] parts = ImageUtils.splitTabFields(recvString);
			if (parts.length >= 2 && parts[0].equals("74")) {
				int rowCount = ImageUtils.parseIntSafe(parts[1]);
				// If the count is 0, the loop is skipped, "76" is sent with "0" and the table
				// lists become empty.
				while (row < rowCount) {
					String rowString = String.valueOf(row);
					Log.v("GetTableStateFromServer send:", rowString);
					JniSocketBuffer rowBuffer = client.SockComm("75", rowString, 3);
					if (rowBuffer.dataLength < 0) {
						activity.showMessage("桌台状态(行" + String.valueOf(row)
								+ ")下传请求失败!");
						return;
					}
					String rowRecv = EncodingUtils.getString(rowBuffer.dataArray, "UTF-8");
					Log.v("GetTableStateFromServer Recv:", rowRecv);
					String[] rowParts = ImageUtils.splitTabFields(rowRecv);
					// A row reply needs at least 11 tab fields and must start with "75". Fields 1
					// to 10 are table code, name, guests, state, used time, open time, type, area,
					// bill number and memo; the name and bill number are not kept. The code also
					// goes to orderId, which the tile's 主桌 mark and OpenBillCallback read. The row
					// has no reservation mark, so customerName is "" (no 订 on free tiles).
					if (rowParts.length < 11 || !rowParts[0].equals("75")) {
						activity.showMessage("桌台状态(行" + String.valueOf(row)
								+ ")下传返回数据(格式)错误!");
						return;
					}
					OrderHeader table = new OrderHeader();
					table.setTableNo(rowParts[1]);
					table.setOrderId(rowParts[1]);
					table.setStatus(ImageUtils.parseIntSafe(rowParts[3]));
					table.setPrintCount(ImageUtils.parseIntSafe(rowParts[4]));
					table.setPayType(rowParts[5]);
					table.setOperDate(rowParts[6]);
					table.setOperId(rowParts[7]);
					table.setOperName(rowParts[8]);
					table.setCustomerName("");
					table.setMemo(rowParts[10]);
					list.add(table);
					row++;
					// Percent uses integer division, so 3 of 8 rows gives 300 / 8 = 37.
					activity.updateProgress("正在查询桌台状态信息......", row * 100 / rowCount);
				}
				// The reply to the closing "76" request is not checked.
				client.SockComm("76", String.valueOf(row), 3);
				// filteredTables is pointed at the new list too, so any filter chosen earlier is
				// dropped after a reload.
				activity.allTables.clear();
				activity.allTables = list;
				activity.filteredTables = activity.allTables;
				Log.v("MyTableStateActivity", "RefreshBillListUIMain() ");
				activity.runOnUiThread(new MyTableStateRefreshRunnable(activity));
				return;
			}
			activity.showMessage("查询桌台状态请求返回数据(格式)错误!");
			return;
		} catch (Exception e) {
			activity.showMessage("程序异常！\n" + String.valueOf(e.getClass()) + "\n" + e.getMessage());
			return;
		} finally {
			// Runs on every exit, including the early returns above, so the dialog is always
			// dismissed and an open connection is closed.
			activity.progressDialog.dismiss();
			if (client.isConnected()) {
				client.Close();
			}
		}
	}

	/**
	 * Opens the modify dialog in ADDInState mode for the selected table; TableOpenCallback
	 * receives its table-change events.
	 */
	static void showAddDishDialog(MyTableStateActivity activity) {
		OrderModifyDialog dialog = new OrderModifyDialog(activity, OrderModifyType.ADDInState);
		dialog.setTableNo(activity.currentTable.getTableNo());
		dialog.tableChangeListener = new TableOpenCallback(activity);
		dialog.show();
	}

	static void openMyBill(MyTableStateActivity activity) {
		// A click that ClickGuard treats as a repeat is ignored entirely.
		if (!ClickGuard.isRepeatClick()) {
			// The parameter defaults to "N", and any value other than "Y" (case ignored) opens the
			// bill without a login.
			String needLogin = OrderDatabase.getSysParm("isNeedLoginForMyBill", "N");
			// When loginMode is 0, the bill opens directly whatever the parameter says.
			if (activity.application.loginMode == 0) {
				Intent intent = new Intent(activity, MyBillActivity.class);
				intent.putExtra("tableNo", activity.currentTable.getTableNo());
				activity.startActivity(intent);
			} else if (needLogin.equalsIgnoreCase("Y")) {
				new LoginDialog(activity, new OpenBillCallback(activity)).show();
			} else {
				Intent intent = new Intent(activity, MyBillActivity.class);
				intent.putExtra("tableNo", activity.currentTable.getTableNo());
				activity.startActivity(intent);
			}
		}
	}

	static void dismissFilterPopup(MyTableStateActivity activity) {
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws; the flags and
		// the feature are both set ahead of the layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		application = (ExtApplication) this.getApplicationContext();
		setContentView(R.layout.mytable_state_activity);
		Log.v("MyTableStateActivity", "onCreate()");
		backButton = (Button) findViewById(R.id.btnTableStateBack);
		backButton.setOnClickListener(new MyTableStateCloseListener(this));

		refreshButton = (Button) findViewById(R.id.btnTableStateRefressh);
		refreshButton.setOnClickListener(new MyTableStateRefreshClickListener(this));

		queryButton = (Button) findViewById(R.id.btnTableStateQuery);
		queryButton.setOnClickListener(new MyTableStateViewClickListener(this));

		tableSumView = (TextView)findViewById(R.id.tv_state_tableSum);
		pageInfoView = (TextView)findViewById(R.id.tv_state_PageInfo);
		state1Button = (Button) findViewById(R.id.btnState1);
		state2Button = (Button) findViewById(R.id.btnState2);
		state3Button = (Button) findViewById(R.id.btnState3);
		state4Button = (Button) findViewById(R.id.btnState4);
		state5Button = (Button) findViewById(R.id.btnState5);
		
		viewPager = (ViewPager) findViewById(R.id.tableStateViewPager);
		viewPager.setOnPageChangeListener(new TablePageChangeListener(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// The load starts only after onCreate has found every view that refreshPager and
		// updateStateCounts use.
		super.onPostCreate(savedInstanceState);
		Log.d("debug", "onPostCreate");
		// 显示进度条
		showProgressDialog();
		// 开始获取桌台状态
		new MyTableStateLoadThread(this).start();
	}
	
}
