/*
 * Robolectric tests that seed dish rows in the local database, store unsent order rows for table
 * A01, open the order detail screen and pick one entry of its "more" popup, then check both the
 * rows read back from the database and screen.orderItems. addLocal stores a row with a role and a
 * parent row id and returns the new row's primary key, which a side row then takes as its parent.
 * stored() renders A01's rows through roles for short string assertions. JUnit runs the base
 * class's @Before before this class's @Before, so the unit row already exists when the dishes are
 * inserted.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.MakeMemo;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Extras, eat method and combined dish chosen from the "more" popup for unsent dishes. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailExtrasTest extends OrderDetailTestBase {

	/** Dishes as downloaded (unit 01 份, from the base): code, name, price, eat flag, spell flag; 3001/3002 can be combined. */
	@Before
	public void downloadedDishes() {
		// Each row is code, name, price and two Y/N flags. Only 2002 has the first flag set, and
		// only 3001 and 3002 have the second.
		String[][] dishes = { { "2002", "鱼", "60", "Y", "N" }, { "2001", "鱼头", "20", "N", "N" },
				{ "2003", "鱼片", "30", "N", "N" }, { "3001", "拼盘", "40", "N", "Y" }, { "3002", "卤肉", "15", "N", "Y" } };
		for (String[] d : dishes) {
			GoodsItem dish = new GoodsItem();
			dish.setCode(d[0]);
			dish.setName(d[1]);
			dish.setCategory("例");
			dish.setSpec("N");
			dish.setBrand("01");
			dish.setPrice(Float.parseFloat(d[2]));
			dish.setSupplier("N");
			dish.setSku("N");
			dish.setTax("N");
			// The two flag columns go into setImageUrl and setThumbUrl, the fields
			// TempSuitDialogTest labels eatFlag and spellFlag.
			dish.setImageUrl(d[3]);
			dish.setThumbUrl(d[4]);
			OrderDatabase.insertDishInfo(dish);
		}
		app.versionCode = 6; // version 5 hides these three entries
	}

	/** An unsent dish as the ordering screen stores it, with its role (N, E, S, A, B). */
	private static int addLocal(String dishNo, String role, int parent) {
		Order order = new Order();
		// fillOrderDish builds the row from the dish info just inserted, so the dish number must
		// be one of the codes seeded above.
		OrderDatabase.fillOrderDish(order, "A01", OrderDatabase.queryDishInfo(dishNo));
		order.setPayStatus(role);
		// Holds the parent's primary key, and 0 for a row with no parent.
		order.setSerialNo(parent);
		OrderDatabase.insertOrderDish(order);
		// The row's id is looked up after the insert, so a main row can be stored first and its id
		// handed to the rows that follow it.
		return OrderDatabase.findOrderDishPkId(order);
	}

	private static String stored() {
		ArrayList<Order> rows = new ArrayList<>();
		// Reads the rows back from the database on every call, so the assertions see what the
		// screen saved and not its in-memory list.
		OrderDatabase.loadOrderDishesForTable("A01", rows);
		return roles(rows);
	}

	@Test
	public void extrasOfAnUnsentDishAreSavedWithTheirPrice() throws Exception {
		// The assertions below expect this to offer an extra named 加蛋 priced 3 for dish 2001.
		eggExtra("2001");
		addLocal("2001", "N", 0);
		open();

		more(0, R.id.btn_add_stuff);
		touch(latestDialog(), R.id.orderMakeMemoViewPager, R.id.extOrderMakeMemoInfoView1)
				.findViewById(R.id.btnOrderMakeMemoOk).performClick();
		ArrayList<Order> rows = new ArrayList<>();
		OrderDatabase.loadOrderDishesForTable("A01", rows);
		// The extra is stored as the first line of row 0 and carries its name in getUnitName.
		assertEquals("加蛋", rows.get(0).getLines().get(0).getUnitName());
		assertEquals(3f, rows.get(0).getDiscount(), 0f);
		// The same price must also appear in the screen's own list, so both the list and storage
		// are updated.
		assertEquals(3f, screen.orderItems.get(0).getDiscount(), 0f);
	}

	@Test
	public void eatMethodsReplaceTheMainDishsFollowingRows() throws Exception {
		// The assertions show the pager cells follow the later arguments in order: cell 1 is 2001
		// and cell 2 is 2003.
		eatWays("2002", "2001", "2003");
		int main = addLocal("2002", "E", 0);
		addLocal("2001", "S", main);
		open();

		more(0, R.id.btn_orderlist_eat);
		touch(latestDialog(), R.id.orderEatViewPager, R.id.exteatinfoView2).findViewById(R.id.btnEnsure).performClick();
		// The choice replaces the existing S row rather than adding a second one.
		assertEquals("E 2002, S 2003", stored());
		more(0, R.id.btn_orderlist_eat); // chosen again on the same screen
		touch(latestDialog(), R.id.orderEatViewPager, R.id.exteatinfoView1).findViewById(R.id.btnEnsure).performClick();
		assertEquals("E 2002, S 2001", stored());
		// Still two rows on screen after two choices, so the old side row is dropped from memory
		// as well.
		assertEquals(2, screen.orderItems.size());
	}

	@Test
	public void combinedDishGetsTheTickedPartsBehindIt() throws Exception {
		MakeMemo hall = new MakeMemo(); // A01's table type 01 charges the first price
		hall.setMakeId("01");
		hall.setTypeId("1");
		OrderDatabase.insertTableType(hall);
		// The only stored row is 3001, with role A; the parts chosen below are stored as B rows
		// behind it.
		addLocal("3001", "A", 0);
		open();

		more(0, R.id.btn_orderlist_spell);
		Dialog dialog = latestDialog();
		View cell = dialog.findViewById(R.id.orderEatViewPager).findViewById(R.id.exteatinfoView1);
		long t = SystemClock.uptimeMillis(); // a press the pager takes over for a swipe ticks nothing
		// The press at (1,1) ends in ACTION_CANCEL instead of ACTION_UP. The assertions expect
		// exactly one B row, so this pair must leave the selection unchanged.
		cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		touch(dialog, R.id.orderEatViewPager, R.id.exteatinfoView1) // 3002
				.findViewById(R.id.btnEnsure).performClick();
		assertEquals("A 3001, B 3002", stored());
		// On screen the part's row carries the dish name in getStartTime.
		assertEquals("卤肉", screen.orderItems.get(1).getStartTime());
		assertEquals(15f, screen.orderItems.get(1).getTotal(), 0f); // its own price, kept
	}
}
