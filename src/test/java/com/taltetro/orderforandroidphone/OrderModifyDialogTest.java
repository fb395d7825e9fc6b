/*
 * Drives OrderModifyDialog against the base class's OrderServer: show sets the app's table, builds
 * the dialog on a bare activity, records success in a field, types the guest count and waits out
 * the click guard. One test taps btnOpenTalbe and checks the server's guest count; the other taps
 * btnChgTalbe and checks that the switch stays on the device. Both route the server's replies
 * through relay, so the dialog's state can be checked before later replies arrive, and then wait
 * for a dish warning row for 1003 as the sign that those replies were handled.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class OrderModifyDialogTest extends TableJobTest {
	/**
	 * Set only through the dialog's successListener; only the change-table test reads it.
	 */
	private boolean succeeded;

	/** Opens the dialog as the main screen does (开台 button, 修改开台 entry), for the current table. */
	private OrderModifyDialog show(OrderModifyType mode, String table, String guests) throws Exception {
		// The dialog gets its table only through app.tableNo, since show passes no table to the
		// constructor.
		app.tableNo = table;
		OrderModifyDialog dialog = new OrderModifyDialog(Robolectric.buildActivity(Activity.class).setup().get(), mode);
		dialog.successListener = () -> succeeded = true;
		dialog.show();
		((EditText) dialog.findViewById(R.id.txtPersonNum)).setText(guests);
		Thread.sleep(1100); // ClickGuard ignores taps within a second of the last one
		return dialog;
	}

	@Test
	public void modifyChangesTheOpenTablesGuests() throws Exception {
		server.openTable("A01", 2);
		// With a count of 1 the relay holds back every server reply after the first until
		// countDown.
		CountDownLatch soldOutAnswers = new CountDownLatch(1);
		relay(soldOutAnswers);
		OrderModifyDialog dialog = show(OrderModifyType.Modify, "A01", "5");
		dialog.findViewById(R.id.btnOpenTalbe).performClick();
		waitFor(() -> !dialog.isShowing());
		soldOutAnswers.countDown(); // the screen is free before the sold-out list comes
		waitFor(() -> OrderDatabase.queryDishWarnInfo("1003", "例") != null);

		assertEquals(5, server.tableGuests("A01"));
	}

	@Test
	public void changeTableSwitchesLocallyWithoutOpening() throws Exception {
		CountDownLatch serverAnswers = new CountDownLatch(1);
		relay(serverAnswers);
		OrderModifyDialog dialog = show(OrderModifyType.ADD, "A01", "2");
		((EditText) dialog.findViewById(R.id.txtTableNo)).setText("A02");
		dialog.findViewById(R.id.btnChgTalbe).performClick();
		serverAnswers.countDown(); // the screen is free before the sold-out list comes
		waitFor(() -> OrderDatabase.queryDishWarnInfo("1003", "例") != null);

		assertFalse(dialog.isShowing());
		assertTrue(succeeded);
		assertEquals("A02", app.tableNo);
		assertEquals("A02", OrderDatabase.getSysParm("LastTableNo", ""));
		// A02 was never opened on the server, so the change altered only local state and settings.
		assertFalse(server.isTableOpen("A02"));
	}
}
