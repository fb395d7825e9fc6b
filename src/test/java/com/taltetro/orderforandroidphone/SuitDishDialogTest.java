/*
 * Drives SuitDishDialog for set meal 9001 from the menu the base class downloads, shown on its
 * host activity. The first test finds the part with code 2001, selects it and the first
 * replacement, applies the change, raises the quantity and saves, then reads table A01's stored
 * rows back. The others cover an emptied quantity field and a set meal whose parts were deleted.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SuitDishDialogTest extends StandInMenuTest {
	/**
	 * Counts saves reported through saveListener.
	 */
	private int saved;

	private static void tapRow(SuitDishDialog dialog, int listId, int position) {
		// The tall 800x1200 layout makes the rows exist as children, and position + 1 skips the
		// caption, so part 0 is child 1.
		layout((ListView) dialog.findViewById(listId), 800, 1200).getChildAt(position + 1).performClick(); // row 0 is the list's caption
		idle();
	}

	@Test
	public void setMealWithASwappedPartIsSavedForTheTable() throws Exception {
		SuitDishDialog dialog = new SuitDishDialog(host, OrderDatabase.searchDishes("9001").get(0));
		dialog.saveListener = () -> saved++;
		dialog.show();
		idle();
		int cucumber = 0;
		// The index of part 2001 in suitDishes serves both as its list row and, offset by one, as
		// its stored row.
		while (!dialog.suitDishes.get(cucumber).getCode().equals("2001"))
			cucumber++;
		tapRow(dialog, R.id.listViewDetail, cucumber);
		tapRow(dialog, R.id.listViewChange, 0); // 夫妻肺片 for 10 more
		dialog.findViewById(R.id.btn_ordersuit_change).performClick();
		dialog.findViewById(R.id.btn_ordersuit_add1).performClick();
		dialog.findViewById(R.id.btn_ordersuit_ok).performClick();
		idle();

		assertFalse(dialog.isShowing());
		assertEquals(1, saved);
		ArrayList<Order> rows = new ArrayList<Order>();
		OrderDatabase.loadOrderDishesForTable("A01", rows);
		assertEquals(5, rows.size()); // the set meal and the four parts the data gives
		Order main = rows.get(0);
		assertEquals("9001 P 2.0 88.0", main.getTableNo() + " " + main.getOrderNo() + " " + main.getSubtotal() + " " + main.getTotal());
		// The set meal row is stored first and its parts follow in the dialog's order, hence the
		// offset of one.
		Order swapped = rows.get(1 + cucumber);
		// The swapped part 2002 carries the set meal's number 9001 in paymentNo.
		assertEquals("2002 Y 9001 2.0 20.0", swapped.getTableNo() + " " + swapped.getOrderNo() + " "
				+ swapped.getPaymentNo() + " " + swapped.getSubtotal() + " " + swapped.getTax());
	}

	@Test
	public void minusAndPlusOnAClearedQuantity() throws Exception {
		SuitDishDialog dialog = new SuitDishDialog(host, OrderDatabase.searchDishes("9001").get(0));
		dialog.show();
		// An empty field must not make minus or plus throw, and after both taps the field shows 1.
		dialog.quantityEdit.setText("");
		dialog.findViewById(R.id.btn_ordersuit_dec1).performClick();
		dialog.findViewById(R.id.btn_ordersuit_add1).performClick();
		assertEquals("1", dialog.quantityEdit.getText().toString());
	}

	@Test
	public void changeOnASetMealWithoutPartsDoesNothing() throws Exception {
		// Deleting the set meal's parts from tableDishSuit leaves the dialog with an empty list,
		// so change has no part to act on.
		OrderDatabase.execSql("delete from tableDishSuit where suitNo = '9001'");
		SuitDishDialog dialog = new SuitDishDialog(host, OrderDatabase.searchDishes("9001").get(0));
		dialog.show();
		dialog.findViewById(R.id.btn_ordersuit_change).performClick();
		assertEquals(0, dialog.suitDishes.size());
	}
}
