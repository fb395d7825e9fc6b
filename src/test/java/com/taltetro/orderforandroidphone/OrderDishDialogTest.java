/*
 * Tests OrderDishDialog, where one dish is put on table A01 with its specs, quantities, practices,
 * extras, eat choices and prices, using the menu data of StandInMenuTest. open() builds the dialog
 * the way the ordering screen does and counts each save in saved through saveListener. row() lays
 * out a list so its children exist, click() and type() act on widgets in those rows, and
 * pickSpec() answers the spec dialog shown over the dish dialog. Saved results are read back from
 * the local database through tableRows() or loadOrderDishesForDish. Each test then compares the
 * saved rows with what was entered.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderDish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OrderDishDialogTest extends StandInMenuTest {
	/**
	 * Counts the saves the dialog reports. Tests compare it with the expected number to tell a
	 * real save from a refused one.
	 */
	private int saved;

	/** Opens the dialog for a dish the way the ordering screen does; edition 6 as its setting selects. */
	private OrderDishDialog open(String dishNo, int edition) {
		HashMap<String, Object> dish = OrderDatabase.searchDishes(dishNo).get(0);
		OrderDishDialog dialog = new OrderDishDialog(host, dish);
		dialog.saveListener = () -> saved++;
		// The edition is set after construction but before show(), so everything the dialog does
		// on showing sees the chosen edition.
		dialog.versionNo = edition;
		dialog.show();
		return dialog;
	}

	private static void click(Dialog dialog, int row, int buttonId) {
		row(dialog, R.id.listViewOrderDishDialog, row).findViewById(buttonId).performClick();
	}

	private static View row(Dialog dialog, int listId, int position) {
		// A ListView creates child views only when it is laid out, so each lookup first lays the
		// list out at 800 by 600. getChildAt counts from the first visible row, so the list
		// position is shifted by that row before the lookup.
		ListView list = layout((ListView) dialog.findViewById(listId), 800, 600);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Picks a spec in the spec dialog (row 0 is the dish's standard spec). */
	private static void pickSpec(int position, String spec) {
		Dialog specs = latestDialog();
		ListView list = (ListView) specs.findViewById(R.id.listViewDishSpec);
		// Starting at the given position, the loop steps forward until an item's dishSpec equals
		// spec. The spec must therefore be present at or after that position.
		for (; !spec.equals(((HashMap<?, ?>) list.getItemAtPosition(position)).get("dishSpec")); position++)
			;
		// The clicked row's view, position and id are passed together, as a real tap on the row
		// would supply them.
		list.performItemClick(row(specs, R.id.listViewDishSpec, position), position, position);
		idle();
	}

	private static ArrayList<Order> tableRows() {
		ArrayList<Order> rows = new ArrayList<Order>();
		// Fills a fresh list each call, so every check sees the database as it is at that moment.
		OrderDatabase.loadOrderDishesForTable("A01", rows);
		return rows;
	}

	@Test
	public void specMemberPriceQuantityAndPracticesAreSavedForTheTable() throws Exception {
		OrderDishDialog dialog = open("1002", 5);
		pickSpec(0, "小条"); // the standard spec: member price 62
		click(dialog, 0, R.id.btn_dialoglist_orderdishadd1); // V5 rows: add1 raises the quantity

		tap(dialog.findViewById(R.id.btnOrderDialogMake));
		Dialog practices = latestDialog();
		touch(practices, R.id.orderMakeMemoViewPager, R.id.extOrderMakeMemoInfoView1); // the dish's own 红烧
		practices.findViewById(R.id.btnOrderMakeMemoHw).performClick();
		Dialog memo = latestDialog();
		((EditText) memo.findViewById(R.id.editTextWriteMemoText)).setText("少盐");
		memo.findViewById(R.id.btnWriteMemoOk).performClick();
		practices.findViewById(R.id.btnOrderMakeMemoOk).performClick();
		// OK saves the dish for A01, closes the dialog and calls saveListener once.
		tap(dialog.findViewById(R.id.btnOrderDialogOk));

		assertFalse(dialog.isShowing());
		assertEquals(1, saved);
		ArrayList<Order> rows = tableRows();
		assertEquals(1, rows.size());
		Order row = rows.get(0);
		// The Order getters carry the dish row. getTableNo holds the dish number and
		// getCustomerPhone the spec. getSubtotal is the quantity, raised from 1 to 2 by add1.
		// getTotal is the member price 62, and getDeliveryStatus is Y.
		assertEquals("1002 小条 2.0 62.0 Y", row.getTableNo() + " " + row.getCustomerPhone() + " "
				+ row.getSubtotal() + " " + row.getTotal() + " " + row.getDeliveryStatus());
		// Practices are saved as items in the order they were chosen: the menu practice first,
		// then the hand-written memo.
		assertEquals(2, row.getItems().size());
		assertEquals("红烧", row.getItems().get(0).getUnitName());
		assertEquals("少盐", row.getItems().get(1).getUnitName());
		assertEquals(5f, row.getDiscount(), 0f); // 红烧's surcharge
	}

	@Test
	public void removeWithNoPracticeChosenKeepsTheHandWrittenMemo() throws Exception {
		OrderDishDialog dialog = open("1001", 5);
		tap(dialog.findViewById(R.id.btnOrderDialogMake));
		Dialog practices = latestDialog();
		practices.findViewById(R.id.btnOrderMakeMemoHw).performClick();
		Dialog memo = latestDialog();
		((EditText) memo.findViewById(R.id.editTextWriteMemoText)).setText("少盐");
		memo.findViewById(R.id.btnWriteMemoOk).performClick();
		// Remove with no practice selected takes nothing away, so the hand-written memo, entered
		// with no quantity or price, is still listed with ×0.00.
		practices.findViewById(R.id.btnOrderMakeMemoRemove).performClick();
		assertEquals("少盐(×0.00);", ((TextView) practices.findViewById(R.id.textViewAllMakeMemo)).getText().toString());
	}

	@Test
	public void anExtraWhoseNumberEndsInSpacesIsAddedOnlyOnce() throws Exception {
		OrderDish egg = new OrderDish();
		// The material number carries two trailing spaces, both in the material table and in the
		// dish's link to it.
		egg.setOrderId("M009  ");
		egg.setDishNo("加蛋");
		egg.setQuantity(3f);
		OrderDatabase.insertMaterialInfo(egg);
		OrderDatabase.insertMaterialDish("3002", "M009  ");
		OrderDishDialog dialog = open("3002", 6);
		tap(dialog.findViewById(R.id.btnAddMaterial));
		Dialog extras = touch(latestDialog(), R.id.orderMakeMemoViewPager, R.id.extOrderMakeMemoInfoView1);
		// The same extra is touched twice, yet the summary must list it only once, at its price of
		// 3.00.
		touch(extras, R.id.orderMakeMemoViewPager, R.id.extOrderMakeMemoInfoView1);
		assertEquals("加蛋(￥3.00);", ((TextView) extras.findViewById(R.id.textViewAllMakeMemo)).getText().toString());
	}

	@Test
	public void soldOutQuantityRefusesTheSaveAndKeepsTheSavedRows() throws Exception {
		Coupon left = new Coupon();
		left.setName("1004");
		left.setCode("大份");
		left.setValue(2f);
		ArrayList<Coupon> warnings = new ArrayList<Coupon>();
		warnings.add(left);
		// A warning for 1004 in 大份 with value 2 caps that spec at 2 units.
		OrderDatabase.insertDishWarnInfos(warnings);
		Order old = new Order();
		OrderDatabase.fillOrderDishFromMap(old, "A01", OrderDatabase.searchDishes("1004").get(0));
		// A 小份 row of 1004 is already saved for A01 before the dialog opens, and the dialog shows
		// it as row 0.
		OrderDatabase.insertOrderDish(old);

		OrderDishDialog dialog = open("1004", 5);
		click(dialog, 0, R.id.btn_dialoglist_orderdishdel); // the saved 小份 row
		tap(dialog.findViewById(R.id.btnOrderDialogAdd));
		assertEquals(2, ((ListView) latestDialog().findViewById(R.id.listViewDishSpec)).getCount()); // 小份 once, 大份
		pickSpec(1, "大份");
		click(dialog, 0, R.id.btn_dialoglist_orderdishadd1);
		// With 小份 deleted, row 0 is the new 大份 row. Two add1 clicks raise it from 1 to 3, which is
		// over the cap of 2.
		click(dialog, 0, R.id.btn_dialoglist_orderdishadd1);
		tap(dialog.findViewById(R.id.btnOrderDialogOk));

		// The save is refused with a toast naming the cap, and the dialog stays open. The database
		// still holds the old 小份 row, so the delete has not been written.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("2.0"));
		assertTrue(dialog.isShowing());
		assertEquals("小份", tableRows().get(0).getCustomerPhone());

		// Lowering the quantity to 2 meets the cap, so this save goes through. The 小份 row is
		// replaced by one 大份 row at 25.0, and saved counts only this save.
		click(dialog, 0, R.id.btn_dialoglist_orderdishdec1);
		tap(dialog.findViewById(R.id.btnOrderDialogOk));
		ArrayList<Order> rows = tableRows();
		assertEquals(1, rows.size());
		assertEquals("大份 2.0 25.0", rows.get(0).getCustomerPhone() + " " + rows.get(0).getSubtotal() + " " + rows.get(0).getTotal());
		assertEquals(1, saved);
	}

	@Test
	public void eatChoicesSpellDishesAndExtrasAreSavedBehindTheirMainRow() throws Exception {
		OrderDatabase.execSql("update tableDishInfo set eatFlag = 'Y' where dishNo = '2002'");
		// eatFlag on 2002 makes it open with its eat choices. spellFlag is set on 2001 and 3002
		// for the spell choice made further down.
		OrderDatabase.execSql("update tableDishInfo set spellFlag = 'Y' where dishNo in ('2001', '3002')");
		eatWays("2002", "2001", "3001");
		eggExtra("3002");

		OrderDishDialog eat = open("2002", 6);
		// Because of eatFlag, opening 2002 shows the choice dialog at once, over the dish dialog.
		// Both choices are touched before ensuring.
		Dialog ways = latestDialog();
		touch(ways, R.id.orderEatViewPager, R.id.exteatinfoView1);
		touch(ways, R.id.orderEatViewPager, R.id.exteatinfoView2);
		ways.findViewById(R.id.btnEnsure).performClick();
		tap(eat.findViewById(R.id.btnOrderDialogOk));

		OrderDishDialog spell = open("3002", 6);
		tap(spell.findViewById(R.id.btnDishEat));
		Dialog parts = latestDialog();
		touch(parts, R.id.orderEatViewPager, R.id.exteatinfoView1); // 2001
		parts.findViewById(R.id.btnEnsure).performClick();
		tap(spell.findViewById(R.id.btnAddMaterial));
		Dialog extras = latestDialog();
		touch(extras, R.id.orderMakeMemoViewPager, R.id.extOrderMakeMemoInfoView1);
		extras.findViewById(R.id.btnOrderMakeMemoOk).performClick();
		tap(spell.findViewById(R.id.btnOrderDialogOk));

		assertEquals(2, saved);
		ArrayList<Order> rows = new ArrayList<Order>();
		OrderDatabase.loadOrderDishesForDish("A01", "2002", rows);
		// The main 2002 row is saved first, followed by the two chosen dishes 2001 and 3001.
		assertEquals("E 2002, S 2001, S 3001", roles(rows));
		rows.clear();
		OrderDatabase.loadOrderDishesForDish("A01", "3002", rows);
		// 2001, picked in 3002's spell dialog, is saved after 3002. The egg extra stays on the
		// main row: its first line names 加蛋, and its discount field holds the extra's 3.00.
		assertEquals("A 3002, B 2001", roles(rows));
		assertEquals("加蛋", rows.get(0).getLines().get(0).getUnitName());
		assertEquals(3f, rows.get(0).getDiscount(), 0f);
	}

	@Test
	public void anEatChoiceTickedOnAPagePagedFarAwayStillShowsTicked() throws Exception {
		OrderDatabase.execSql("update tableDishInfo set eatFlag = 'Y' where dishNo = '2002'");
		String[] ways = new String[17]; // three pages of eight
		Arrays.fill(ways, "2001");
		eatWays("2002", ways);
		open("2002", 6);
		// Only the first choice, which sits on page 0, is ticked.
		Dialog choice = touch(latestDialog(), R.id.orderEatViewPager, R.id.exteatinfoView1);
		ViewPager pager = (ViewPager) choice.findViewById(R.id.orderEatViewPager);
		pager.setCurrentItem(2, false); // the first page is dropped, and made anew below
		idle();
		pager.setCurrentItem(0, false);
		idle();
		Drawable back = pager.findViewWithTag(0).findViewById(R.id.linearLayoutEatInfo).getBackground();
		// The rebuilt page must paint the ticked choice in rgb(255,140,0). A background that is
		// not a ColorDrawable counts as 0 and fails the check.
		assertEquals(Color.rgb(255, 140, 0), back instanceof ColorDrawable ? ((ColorDrawable) back).getColor() : 0);
	}

	@Test
	public void aWeighedDishMovedIntoTheRowOfAWholeUnitDishTakesDecimals() throws Exception {
		OrderDatabase.execSql("update tableDishInfo set eatFlag = 'Y' where dishNo = '2002'");
		eatWays("2002", "2001", "1003"); // 2001 in 份 (whole numbers), 1003 in 斤
		OrderDishDialog dialog = open("2002", 6);
		// The first choice, 2001, is taken for the first 2002 row.
		touch(latestDialog(), R.id.orderEatViewPager, R.id.exteatinfoView1).findViewById(R.id.btnEnsure).performClick();
		tap(dialog.findViewById(R.id.btnOrderDialogAdd));
		// Add opens a second 2002 row, and the second choice, 1003, is taken for it.
		touch(latestDialog(), R.id.orderEatViewPager, R.id.exteatinfoView2).findViewById(R.id.btnEnsure).performClick();
		row(dialog, R.id.listViewOrderDishDialog, 3); // rows E 2002, S 2001, E 2002, S 1003 on screen
		click(dialog, 0, R.id.btn_dialoglist_orderdishdel); // the first E takes its S 2001 along

		// After the delete, 1003 has moved to row 1, into the row view that held the whole-number
		// dish 2001.
		assertEquals("1003", dialog.dishList.get(1).getTableNo());
		EditText quantity = (EditText) row(dialog, R.id.listViewOrderDishDialog, 1).findViewById(R.id.editText_order_qnty);
		// The quantity field kept from 2001's row must now accept decimals, because 1003 is sold
		// by the 斤.
		assertEquals(InputType.TYPE_NUMBER_FLAG_DECIMAL, quantity.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	@Test
	public void aSetMealPartShowsNoDeleteButton() throws Exception {
		SuitDishDialog meal = new SuitDishDialog(host, OrderDatabase.searchDishes("9001").get(0));
		meal.show();
		// Confirming the set meal 9001 saves its parts for the table, 1001 among them.
		meal.findViewById(R.id.btn_ordersuit_ok).performClick();
		OrderDishDialog dialog = open("1001", 6); // 1001 is part of 9001
		// A row that belongs to a set meal has getOrderNo Y. Its delete button is INVISIBLE, which
		// keeps its space in the row.
		assertEquals("Y", dialog.dishList.get(0).getOrderNo());
		assertEquals(View.INVISIBLE, row(dialog, R.id.listViewOrderDishDialog, 0).findViewById(R.id.btn_dialoglist_orderdishdel).getVisibility());
	}

	@Test
	public void marketPriceIsTypedInAndAZeroPriceIsRefused() throws Exception {
		OrderDishDialog dialog = open("1003", 5);
		// 1003 takes a typed price. A price of 0 is refused with a toast before anything is saved,
		// and then 120 is saved as the row's total.
		typePrice(dialog, "0");
		tap(dialog.findViewById(R.id.btnOrderDialogOk));
		assertEquals("菜价不能为0", ShadowToast.getTextOfLatestToast());
		typePrice(dialog, "120");
		tap(dialog.findViewById(R.id.btnOrderDialogOk));
		assertEquals(120f, tableRows().get(0).getTotal(), 0f);
	}

	@Test
	public void emptyOrNonNumericFieldsCountAsZero() throws Exception {
		// Both editions run against the same table, so in the edition 6 pass the dialog works on
		// the row saved by the edition 5 pass.
		for (int edition = 5; edition <= 6; edition++) {
			OrderDishDialog dialog = open("1003", edition);
			// An empty price counts as 0, so OK is refused below with the zero-price message.
			typePrice(dialog, "");
			// Typing x as the quantity leaves the field showing 1.0 once editing ends.
			assertEquals("1.0", type(dialog, R.id.editText_order_qnty, "x").getText().toString());
			tap(dialog.findViewById(R.id.btnOrderDialogOk));
			assertEquals("菜价不能为0", ShadowToast.getTextOfLatestToast());
			typePrice(dialog, "98");
			tap(dialog.findViewById(R.id.btnOrderDialogMake));
			Dialog practices = latestDialog();
			practices.findViewById(R.id.btnOrderMakeMemoHw).performClick();
			Dialog memo = latestDialog();
			((EditText) memo.findViewById(R.id.editTextWriteMemoText)).setText("少盐");
			((EditText) memo.findViewById(R.id.editTextWriteMemoQnty)).setText("");
			((EditText) memo.findViewById(R.id.editTexteWriteMemoPrice)).setText("x");
			memo.findViewById(R.id.btnWriteMemoOk).performClick();
			practices.findViewById(R.id.btnOrderMakeMemoOk).performClick();
			tap(dialog.findViewById(R.id.btnOrderDialogOk));
			assertEquals("少盐", tableRows().get(0).getItems().get(0).getUnitName()); // V6 edits the saved row
		}
	}

	private static void typePrice(Dialog dialog, String text) {
		type(dialog, R.id.editText_orderdish_price, text);
	}

	private static EditText type(Dialog dialog, int fieldId, String text) {
		EditText field = (EditText) row(dialog, R.id.listViewOrderDishDialog, 0).findViewById(fieldId);
		field.setText(text);
		// onEditorAction with DONE acts as the keyboard's done key, so the field's editor-action
		// handling runs as it would on a device.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		return field;
	}
}
