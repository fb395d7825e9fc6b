/*
 * Exercises the dialog that moves a table (Exchange) and the one that merges two tables (Merger),
 * using tables opened on the inherited server and the local table list from TableJobTest. show()
 * sets app.tableNo before building the dialog, so the current table is already filled in, records
 * completion in finished through the listener, and types the other table number. Each test clicks
 * OK and waits until the dialog is no longer showing before it checks the server.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableExchangeDialogTest extends TableJobTest {
	/**
	 * Only the dialog's listener sets this; JUnit makes a new instance for each test, so it always
	 * starts false.
	 */
	private boolean finished;

	/** Opens the dialog as the main screen's 转台/并台 entries do, with the current table prefilled. */
	private TableExchangeDialog show(TableOperation operation, String currentTable, String otherTable) {
		app.tableNo = currentTable;
		TableExchangeDialog dialog = new TableExchangeDialog(
				Robolectric.buildActivity(Activity.class).setup().get(), operation);
		dialog.listener = () -> finished = true;
		dialog.show();
		((EditText) dialog.findViewById(R.id.txtExchangeTableNo2)).setText(otherTable);
		return dialog;
	}

	@Test
	public void changeMovesTheOpenTable() throws Exception {
		server.openTable("A01", 4);
		TableExchangeDialog dialog = show(TableOperation.Exchange, "A01", "A02");
		dialog.findViewById(R.id.btnExchangeTableOK).performClick();
		// The dialog closes only when the job ends, so waiting for that keeps the server checks
		// below from running too early.
		waitFor(() -> !dialog.isShowing());

		assertTrue(finished);
		assertFalse(server.isTableOpen("A01"));
		assertEquals(4, server.tableGuests("A02"));
	}

	@Test
	public void mergeMarksTheMainTableInTheStates() throws Exception {
		server.openTable("A01", 4);
		server.openTable("B01", 6);
		TableExchangeDialog dialog = show(TableOperation.Merger, "A01", "B01");
		dialog.findViewById(R.id.btnExchangeTableOK).performClick();
		waitFor(() -> !dialog.isShowing());
		assertTrue(finished);

		MyTableStateActivity states = Robolectric.buildActivity(MyTableStateActivity.class,
				new Intent(app, MyTableStateActivity.class)).setup().get();
		waitFor(() -> states.pagerAdapter != null);
		// After B01 is merged into A01, both checked entries carry the main table A01 in their
		// memo.
		assertEquals("A01", states.allTables.get(0).getMemo());
		assertEquals("A01", states.allTables.get(4).getMemo());
	}
}
