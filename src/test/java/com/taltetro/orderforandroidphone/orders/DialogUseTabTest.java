/*
 * Stores A01 and B02 as the user's tables, opens the settings screen, taps its use-table button
 * and works with the DialogUseTab it shows. One test adds A02 through ChooseTableDialog and copies
 * the whole list into the settings field. The other selects the second row, deletes it and checks
 * that both the database and the list shrink. list() lays the ListView out on each call so that
 * its row views exist.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.ChooseTableDialog;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.StandInServerTest;
import com.taltetro.orderforandroidphone.SysSettingActivity;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "my tables" list, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogUseTabTest extends StandInServerTest {
	/**
	 * openList sets both before every test. The dialog is captured right after the tap, so later
	 * dialogs such as the table picker don't replace it.
	 */
	private SysSettingActivity settings;
	private DialogUseTab dialog;

	@Before
	public void openList() throws Exception {
		OrderDatabase.addUserTable("A01");
		OrderDatabase.addUserTable("B02");
		settings = Robolectric.buildActivity(SysSettingActivity.class, new Intent(app, SysSettingActivity.class))
				.setup().get();
		tap(settings.findViewById(R.id.btn_use_table));
		dialog = latestDialog();
	}

	private ListView list() {
		return layout((ListView) dialog.findViewById(R.id.usetab_listview_dialog_listview), 600, 400);
	}

	@Test
	public void addedTableIsListedAndSelectedIntoSettings() throws Exception {
		tap(dialog.findViewById(R.id.usetab_listview_dialog_add));
		ChooseTableDialog picker = latestDialog();
		picker.textSetter.onResult("A02"); // the table the waiter picks

		// The new table is the third row, after A01 and B02, and each row reads 桌 followed by the
		// table number.
		assertEquals("桌A02", ((TextView) list().getChildAt(2)).getText().toString());
		dialog.findViewById(R.id.usetab_listview_dialog_select).performClick();
		// Selecting joins the tables in list order with two spaces between them, writes them into
		// the settings field and closes the dialog.
		assertEquals("A01  B02  A02", ((EditText) settings.findViewById(R.id.edxtUsetable)).getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tappedTableIsRemoved() throws Exception {
		// Row 1 is B02, so after the delete only A01 is left in the database and in the list.
		list().getChildAt(1).performClick();
		tap(dialog.findViewById(R.id.usetab_listview_dialog_delete));

		assertEquals(1, OrderDatabase.queryUserTables().size());
		assertEquals("A01", OrderDatabase.queryUserTables().get(0).getOrderId());
		assertEquals(1, list().getAdapter().getCount());
	}
}
