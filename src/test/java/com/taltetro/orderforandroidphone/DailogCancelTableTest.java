/*
 * Robolectric test of DailogCancelTable against the TableJobTest server. It opens a table on the
 * server, confirms the cancel dialog for it, and expects the callback to run and the table to be
 * closed.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailogCancelTableTest extends TableJobTest {
	/**
	 * Set by the dialog's callback, so asserting it shows the dialog reported completion.
	 */
	private boolean completed;

	/** Opens the dialog as the main screen's 消台 entry does, for the current table. */
	private DailogCancelTable show(String currentTable) {
		app.tableNo = currentTable;
		DailogCancelTable dialog = new DailogCancelTable(Robolectric.buildActivity(Activity.class).setup().get());
		dialog.callback = () -> completed = true;
		dialog.show();
		return dialog;
	}

	@Test
	public void cancelFreesTheTable() throws Exception {
		server.openTable("B01", 2);
		DailogCancelTable dialog = show("B01");
		dialog.findViewById(R.id.btn_canceltable_ok).performClick();
		// The confirm work ends off the click, so the test waits until the dialog closes before
		// asserting.
		waitFor(() -> !dialog.isShowing());

		assertTrue(completed);
		assertFalse(server.isTableOpen("B01"));
	}
}
