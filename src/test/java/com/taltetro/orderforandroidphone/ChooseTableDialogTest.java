/*
 * Robolectric test that drives ChooseTableDialog from the table cancel dialog. With no current
 * table, it opens the picker, switches to the area tabs, picks type 3 and a table, confirms, and
 * checks that the picked table number lands in the cancel dialog's input.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseTableDialogTest extends TableJobTest {
	@Test
	public void tablePickedByAreaFillsTheCancelDialog() throws Exception {
		// Cleared so the result cannot come from a table already set on the app.
		app.tableNo = "";
		DailogCancelTable cancel = new DailogCancelTable(Robolectric.buildActivity(Activity.class).setup().get());
		cancel.show();
		cancel.findViewById(R.id.btnCancelTableChoose).performClick();
		ChooseTableDialog picker = (ChooseTableDialog) ShadowDialog.getLatestDialog();
		idle();

		picker.areaRadio.setChecked(true); // areas: 常用桌台, 一楼大厅, 二楼包间
		idle();
		picker.typePager.findViewById(R.id.buttonTableType3).performClick();
		idle();
		picker.findViewById(R.id.extChooseTableInfoView2)
				.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		picker.findViewById(R.id.btnChooseTableOK).performClick();

		assertEquals("B02", ((EditText) cancel.findViewById(R.id.txtCancelTableNo)).getText().toString());
	}
}
