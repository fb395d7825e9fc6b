/*
 * Robolectric tests for moving a dish between tables through DialogRotateDish. Each test places
 * dishes on the test server, opens the order screen and runs the transfer from the more popup. It
 * then checks the alert text, the server quantities and the number of rows left on screen.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.orders.OrderDetailTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogRotateDishTest extends OrderDetailTestBase {

	/** Taps 转菜 in the "more" popup, enters the target table and confirms. */
	private String transfer(String table) throws Exception {
		more(0, R.id.btn_more_rotatedish);
		DialogRotateDish dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.etTableNo)).setText(table);
		return alertAfter(() -> dialog.findViewById(R.id.btnEnsure).performClick());
	}

	private int rows() {
		return ((ListView) screen.findViewById(R.id.listViewOrder)).getAdapter().getCount();
	}

	@Test
	public void dishMovesToTheOtherTable() throws Exception {
		// line is the placed item's line number, used to look the dish up on either table after
		// the move.
		int line = server.placeDish("A01", "1001", "例", 2);
		server.placeDish("A02", "2001", "例", 1);
		open();

		assertEquals("转菜成功", transfer("A02"));
		assertEquals(2f, server.placedQty("A02", line), 0.001f);
		// The moved dish leaves A01's list empty.
		assertEquals(0, rows());
	}

	@Test
	public void refusedTransferShowsServerReason() throws Exception {
		int line = server.placeDish("A01", "1001", "例", 2);
		open();

		String message = transfer("A02"); // A02 is free
		assertEquals("转菜失败！\n桌台A02未开台，不能转菜", message);
		assertEquals(2f, server.placedQty("A01", line), 0.001f);
		assertEquals(1, rows());
	}
}
