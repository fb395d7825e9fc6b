/*
 * Drives MyBillActivity, the bill of one table, against the order server of StandInServerTest.
 * Each test places dishes with server.placeDish, sets the table, version and login fields on app,
 * opens the screen and reads its list back as strings. open() runs the main looper past the
 * screen's delayed load. rows() flattens each adapter row into either its single text or its five
 * columns. awaitAlert() returns the message of the alert that ends a server call. The tests cover
 * the shown bill and totals, settling a table with and without the password check, and a refused
 * connection.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.Operator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest extends StandInServerTest {

	/** Opens the bill of app.tableNo as the main screen does and lets the delayed load run. */
	private MyBillActivity open() {
		return open(new Intent(app, MyBillActivity.class));
	}

	private MyBillActivity open(Intent intent) {
		MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class, intent).setup().get();
		// 320 ms of looper time is run so the delayed load has finished before any test reads the
		// list.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(320));
		return activity;
	}

	/** Each shown row: its single text, or its five columns joined by "|". */
	private static List<String> rows(MyBillActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.MyBillListView);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// getView with no recycled view builds a fresh row, so rows are read whether or not
			// the ListView has laid them out.
			View row = adapter.getView(i, null, list);
			// Rows that show tv_entry_mybill_text, such as separators and the amount-due line,
			// give that one text. All other rows give row number, name, quantity, price and money
			// joined by "|".
			if (row.findViewById(R.id.tv_entry_mybill_text).getVisibility() == View.VISIBLE) {
				rows.add(text(row, R.id.tv_entry_mybill_text));
			} else {
				rows.add(text(row, R.id.tv_entry_mybill_row) + "|" + text(row, R.id.tv_entry_mybill_dishname) + "|"
						+ text(row, R.id.tv_entry_mybill_qnty) + "|" + text(row, R.id.tv_entry_mybill_price) + "|"
						+ text(row, R.id.tv_entry_mybill_money));
			}
		}
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String awaitAlert() throws Exception {
		// The alert is raised when the server call ends, so the test waits for it. The message is
		// passed through String.valueOf because getMessage returns a CharSequence.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void tableWithDishesShowsBillLinesAndTotalButNoPrintInV5() {
		server.placeDish("A01", "1001", "例", 2);
		app.tableNo = "A01";
		MyBillActivity activity = open();

		List<String> rows = rows(activity);
		// For quantity 2 at 38.00 the money column is 2 × 38.00 = 76.00. That is also the amount
		// due below, because this dish is the table's only line.
		assertTrue(rows.toString(), rows.contains("1|宫保鸡丁(例)|2|38.00|76.00"));
		// Rows 3 and 6 are the two separator lines that frame the dish lines.
		assertTrue(rows.get(3).startsWith("-----") && rows.get(6).startsWith("-----")); // the separator rows
		assertEquals("应付金额：76.00", rows.get(rows.size() - 1));
		// With app.versionCode left as the tests start it, both print buttons are GONE. The
		// settling tests set it to 6 to reach them.
		assertEquals(View.GONE, activity.findViewById(R.id.btn_mybill_printAll).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_mybill_prePrint).getVisibility());
	}

	@Test
	public void hiddenTotalsLeaveFooterRowsEmpty() {
		// With isShowMyBillTotalAmt set to N, the last row is still present but its text is empty,
		// while the dish line is unchanged.
		OrderDatabase.setSysParm("isShowMyBillTotalAmt", "N");
		server.placeDish("A01", "1001", "例", 2);
		app.tableNo = "A01";

		List<String> rows = rows(open());
		assertEquals("", rows.get(rows.size() - 1));
		assertTrue(rows.contains("1|宫保鸡丁(例)|2|38.00|76.00"));
	}

	@Test
	public void settlingFreesTheTable() throws Exception {
		// The dish is on B01 while app.tableNo names A01, so only the tableNo extra decides which
		// bill opens.
		server.placeDish("B01", "1002", "大条", 1);
		app.tableNo = "A01";
		app.operatorId = "1001";
		app.versionCode = 6;
		app.loginMode = 0;
		// as the table-state screen opens an occupied table's bill
		MyBillActivity activity = open(new Intent(app, MyBillActivity.class).putExtra("tableNo", "B01"));
		// Row 9 is the amount-due line of this bill, which holds one 1002 dish in 大条.
		assertEquals("应付金额：118.80", rows(activity).get(9));
		tap(activity.findViewById(R.id.btn_mybill_printAll));

		assertEquals("打印总单成功！", awaitAlert());
		// Settling closes B01 on the server, which isTableOpen then reports as false.
		assertFalse(server.isTableOpen("B01"));
	}

	@Test
	public void passwordModeSettlesOnlyForAKnownOperator() throws Exception {
		Operator waiter = new Operator();
		waiter.setOperId("1001");
		waiter.setOperPass("1001");
		OrderDatabase.insertOperator(waiter);
		server.placeDish("A01", "1001", "例", 1);
		app.tableNo = "A01";
		app.versionCode = 6;
		app.loginMode = 1;
		// loginMode 1 makes the settle button ask for an operator and password first. The operator
		// must exist in the local database, which is why 1001 was inserted above.
		tap(open().findViewById(R.id.btn_mybill_printAll));
		logIn("1001", "9999");
		// A refused password sends nothing to the server, and there is no event to wait on, so the
		// table is checked after a fixed pause.
		Thread.sleep(300);
		assertTrue(server.isTableOpen("A01"));

		// The dialog takes a second try, and with the right password the table is settled.
		logIn("1001", "1001");
		assertEquals("打印总单成功！", awaitAlert());
		assertFalse(server.isTableOpen("A01"));
	}

	@Test
	public void failedConnectEndsInMessage() throws Exception {
		// Port 0 makes the system pick a free port, which is released when the block closes. The
		// bill's connection to that port is then refused.
		try (ServerSocket free = new ServerSocket(0)) {
			OrderDatabase.setSysParm("ServerPort", String.valueOf(free.getLocalPort()));
		}
		app.tableNo = "A01";
		MyBillActivity activity = open();

		assertEquals("连接服务失败!", awaitAlert());
		// The failure path must also close the progress dialog, not only show the message.
		assertFalse(activity.progressDialog.isShowing());
	}
}
