/*
 * Tests MyTableStateActivity, the paged table tiles, with tables served by the fixture of
 * TableJobTest. openScreen builds the screen before each test and waits until the first load has
 * set pagerAdapter. refresh() presses the refresh button and waits for a new adapter object.
 * tap(n) sends a finger lift to the n-th tile after the ClickGuard second has passed. A free tile
 * leads through OrderModifyDialog to opening the table, and an occupied tile starts MyBillActivity
 * with the table number. The area filter and an unreachable server are checked as well.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyTableStateActivityTest extends TableJobTest {
	/**
	 * Tile ids in page order, indexed by tap(n). Only the first two tables, A01 and A02, can be
	 * tapped this way.
	 */
	private static final int[] TILES = { R.id.ExtTableStateInfoView1, R.id.ExtTableStateInfoView2 };
	private MyTableStateActivity screen;

	@Before
	public void openScreen() throws Exception {
		screen = Robolectric.buildActivity(MyTableStateActivity.class,
				new Intent(app, MyTableStateActivity.class)).setup().get();
		// The first load finishes off the main flow, so the test waits until it has set the
		// adapter before touching any tile.
		waitFor(() -> screen.pagerAdapter != null);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void refresh() throws Exception {
		TableStatePagerAdapter before = screen.pagerAdapter;
		screen.findViewById(R.id.btnTableStateRefressh).performClick();
		// Each load installs a new adapter object, so a change of identity marks the refresh as
		// done.
		waitFor(() -> screen.pagerAdapter != before);
	}

	/** Taps the tile of the server's n-th table (A01, A02, ...) as a waiter does. */
	private void tap(int n) throws Exception {
		Thread.sleep(1100); // ClickGuard ignores taps within a second of the last one
		View tile = screen.viewPager.findViewById(TILES[n]);
		// The tile acts on the finger lift, so a single ACTION_UP at 0,0 is sent straight to its
		// onTouchEvent, bypassing the pager's own touch handling.
		tile.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Taps a free tile and enters the guests in the open-table dialog the tile opens. */
	private OrderModifyDialog openDialog(int n, String guests) throws Exception {
		tap(n);
		OrderModifyDialog dialog = (OrderModifyDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txtPersonNum)).setText(guests);
		// A second ClickGuard pause, so that the open button the caller clicks next is not ignored
		// as too soon after the tile tap.
		Thread.sleep(1100);
		return dialog;
	}

	@Test
	public void openedTableShowsOpenAfterRefresh() throws Exception {
		// btnState2 is empty before any table is opened. It reads "1" once A01 is open, both right
		// after the dialog closes and after a reload.
		assertEquals("", text(R.id.btnState2));
		OrderModifyDialog dialog = openDialog(0, "3");
		dialog.findViewById(R.id.btnOpenTalbe).performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("1", text(R.id.btnState2));
		refresh();

		assertEquals("1", text(R.id.btnState2));
		// After the reload the first table carries the server's values: a print count of 2 and a
		// status of 3.
		assertEquals(2, screen.allTables.get(0).getPrintCount());
		assertEquals(3, screen.allTables.get(0).getStatus());
		assertTrue(server.isTableOpen("A01"));
	}

	@Test
	public void openingAnOpenTableShowsServerReason() throws Exception {
		// The server opens A02 after the screen has loaded, so the tile still looks free. The open
		// request therefore reaches the server, which refuses it.
		server.openTable("A02", 2); // another waiter, after this screen loaded
		OrderModifyDialog dialog = openDialog(1, "4");
		String message = alertAfter(() -> dialog.findViewById(R.id.btnOpenTalbe).performClick());
		assertTrue(message, message.startsWith("开台失败！\n") && message.contains("A02已开台"));
		// The refusal leaves the server's guest count at 2, not the 4 typed in.
		assertEquals(2, server.tableGuests("A02"));
	}

	@Test
	public void filterByAreaShowsOnlyItsTables() throws Exception {
		screen.findViewById(R.id.btnTableStateQuery).performClick();
		View popup = screen.popupWindow.getContentView();
		popup.findViewById(R.id.btnTableStateArea).performClick();
		((ListView) popup.findViewById(R.id.listview_tablestate_type)).performItemClick(null, 1, 1);

		assertEquals("2", text(R.id.tv_state_tableSum));
		assertEquals("区域", ((TextView) popup.findViewById(R.id.tv_TableStateTitle)).getText().toString());
		assertFalse(screen.popupWindow.isShowing());
		// Query-all brings the count back to all 6 tables.
		popup.findViewById(R.id.btnTableStateQueryAll).performClick();
		assertEquals("6", text(R.id.tv_state_tableSum));
	}

	@Test
	public void unreachableServerEndsInItsMessage() throws Exception {
		// Stopping the fixture's server makes the refresh fail to connect.
		server.stop();
		String message = alertAfter(() -> screen.findViewById(R.id.btnTableStateRefressh).performClick());

		assertEquals("连接服务失败!", message);
		assertFalse(screen.progressDialog.isShowing());
	}

	@Test
	public void occupiedTableOpensItsBill() throws Exception {
		server.openTable("A02", 2);
		// The refresh picks up A02's new state, so a tap on its tile starts the bill instead of
		// the open-table dialog.
		refresh();
		tap(1);
		Intent bill = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyBillActivity.class.getName(), bill.getComponent().getClassName());
		assertEquals("A02", bill.getStringExtra("tableNo"));
	}
}
