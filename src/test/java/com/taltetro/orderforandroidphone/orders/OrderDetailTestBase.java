/*
 * Base class for the order detail tests. Its @Before writes operators, tables A01 and A02, unit
 * 01, a system parameter and the app fields the screen reads. open() then launches the activity,
 * clicks past its first alert dialog and blocks until progressDialog is cleared. more() and row()
 * act on the opened screen, so each test must call open() first. Subclass @Before methods run
 * after downloadedData and can rely on its rows.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.StandInServerTest;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;
import com.taltetro.orderforandroidphone.model.Operator;
import com.taltetro.orderforandroidphone.model.Payment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The order detail screen of table A01, opened as the ordering screen opens it, against the stand-in. */
public abstract class OrderDetailTestBase extends StandInServerTest {
	/**
	 * Null until open() runs. more() and row() dereference it.
	 */
	public OrderDetailActivity screen;

	/** What the download (56-62) and the login leave on the device. */
	@Before
	public void downloadedData() {
		// Operator id and password pairs. 1001/1001 matches app.operatorId below and the logIn
		// call in TempSuitDialogTest.
		String[][] operators = { { "1001", "1001" }, { "1002", "2580" } };
		for (String[] o : operators) {
			Operator operator = new Operator();
			operator.setOperId(o[0]);
			operator.setOperName(o[0]);
			operator.setOperPass(o[1]);
			OrderDatabase.insertOperator(operator);
		}
		for (String t : new String[] { "A01", "A02" }) {
			OrderHeader table = new OrderHeader();
			table.setOrderId(t);
			table.setTableNo(t);
			table.setOperId("01");
			table.setOperName("01");
			OrderDatabase.insertTableInfo(table);
		}
		Payment unit = new Payment();
		// Name 01 is the unit the dishes reference through setBrand("01"), and code 份 is its
		// display name.
		unit.setName("01");
		unit.setCode("份");
		unit.setNote("1");
		OrderDatabase.insertDishUnit(unit);
		OrderDatabase.setSysParm("TcpInit", "2");
		app.displayMetrics = new DisplayMetrics();
		// Matches the 1024x600 size row() uses to lay out the list.
		app.displayMetrics.widthPixels = 1024;
		app.displayMetrics.heightPixels = 600;
		app.operatorId = "1001";
		app.loginMode = 0;
		// open() passes no extras in its Intent. A01 here is the table under which all subclass
		// rows are stored.
		app.tableNo = "A01";
	}

	/**
	 * Starts the screen with the Intent OrderMainActivity.openOrderDetail builds, acknowledges the
	 * demo notice and waits for the table's order.
	 */
	public OrderDetailActivity open() throws Exception {
		screen = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class))
				.setup().get();
		// Runs posted main-thread work for 400 ms so the notice dialog is showing before it is
		// clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// getLatestAlertDialog returns null when no dialog has been shown, so this line throws if
		// the notice did not appear within the idle time above.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		// The screen clears progressDialog once the table's order has loaded, and that is the
		// signal waited for here.
		waitFor(() -> screen.progressDialog == null);
		return screen;
	}

	/** Selects a row of the order list and taps one entry of the "more" popup. */
	public void more(int row, int buttonId) throws Exception {
		// Selecting the row first matters because the popup entry acts on the selected row. Index
		// 0 is the first row of the list.
		screen.adapter.setSelectedPosition(row);
		tap(screen.findViewById(R.id.btn_orderlist_more));
		// The entry is looked up in the popup's content view, which the preceding tap on the more
		// button shows.
		tap(screen.morePopup.getContentView().findViewById(buttonId));
	}

	/** The row view of the order list, laid out as on a 1024x600 screen. */
	public View row(int n) {
		// Without a layout pass the ListView has no child views, so getChildAt would return null.
		return layout((ListView) screen.findViewById(R.id.listViewOrder), 1024, 600).getChildAt(n);
	}
}
