/*
 * Tests OrderDatabase on the app's own database. Before each test it opens the database and adds
 * two units, 份 counted per line and 斤 counted by quantity, plus two dishes; after each test it
 * closes it. orderDish saves a dish and its practice in one transaction, while orderLine saves a
 * bare row carrying a suit flag. The tests read rows back through the load and count queries, and
 * check that a delete takes the related practices and set-meal parts with it.
 */
package com.taltetro.orderforandroidphone.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltetro.orderforandroidphone.ExtApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/** The local storage under the ordering screens, opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDatabaseTest {

	@Before
	public void openDatabase() {
		// openDatabase reports failure by returning false; asserting on it stops the test here
		// instead of letting it fail later in an unrelated query.
		assertTrue(OrderDatabase.openDatabase((ExtApplication) RuntimeEnvironment.getApplication()));
		addUnit("01", "份", "0");
		addUnit("02", "斤", "1");
		// 1001 is sold by 斤 (unit 02) at 58, and 1002 by 份 (unit 01) at 2.
		addDish("1001", "清蒸鱼", "02", 58f);
		addDish("1002", "米饭", "01", 2f);
	}

	@After
	public void closeDatabase() {
		// Each @Before opens the database again, so it is closed here to pair with that open.
		OrderDatabase.closeDatabase();
	}

	@Test
	public void orderedDishWithPracticeIsLoadedBackForItsTable() {
		Order dish = orderDish("A01", "1001", 1f, "少辣");

		ArrayList<Order> forDish = new ArrayList<Order>();
		OrderDatabase.loadOrderDishesForDish("A01", "1001", forDish);
		assertEquals(1, forDish.size());
		Order loaded = forDish.get(0);
		assertEquals(dish.getOrderId(), loaded.getOrderId());
		// The loaded Order reuses its fields for dish columns: waiter holds the table, tableNo the
		// dish number, startTime the dish name, subtotal the quantity, total the unit price and
		// address the unit name.
		assertEquals("A01", loaded.getWaiter());
		assertEquals("1001", loaded.getTableNo());
		assertEquals("清蒸鱼", loaded.getStartTime());
		assertEquals(1f, loaded.getSubtotal(), 0f);
		assertEquals(58f, loaded.getTotal(), 0f);
		assertEquals("斤", loaded.getAddress());
		assertEquals(dish.getCreateDate(), loaded.getCreateDate());
		// the practice's surcharge is summed into the dish's addPrice
		assertEquals(2f, loaded.getDiscount(), 0f);
		assertEquals(1, loaded.getItems().size());
		assertEquals("少辣", loaded.getItems().get(0).getUnitName());
		// The practice was stored through replaceNormalMakeMemos, so the suit list, saved from
		// getLines(), comes back empty.
		assertEquals(0, loaded.getLines().size());

		// the practice applied again, as the order detail screen updates it
		OrderLine practice = loaded.getItems().get(0).copy();
		practice.setUnitName("微辣");
		practice.setPrice(2f);
		assertTrue(OrderDatabase.updateOrderMakeMemo(loaded.getOrderId(), practice));
		// The added price is worked out again after the practice row changes. The price went from
		// 1 to 2 with amount 2, and the added price goes from 2 to 4, which fits price times
		// amount.
		assertTrue(OrderDatabase.updateOrderDishAddPrice(loaded.getOrderId()));

		ArrayList<Order> forTable = new ArrayList<Order>();
		OrderDatabase.loadOrderDishesForTable("A01", forTable);
		assertEquals(1, forTable.size());
		assertEquals("微辣", forTable.get(0).getItems().get(0).getUnitName());
		assertEquals(4f, forTable.get(0).getDiscount(), 0f);
	}

	@Test
	public void tableItemsAreCountedAndDeleted() {
		Order fish = orderDish("A01", "1001", 2f, "清蒸");
		orderDish("A01", "1002", 3f, null);
		orderDish("B02", "1002", 1f, null);
		// weighed units count their quantity, portions count one a line
		assertEquals(3, OrderDatabase.countTableItems("A01"));
		assertEquals(1, OrderDatabase.countTableItems("B02"));

		// Deleting by table leaves other tables' rows alone and removes the practices of the
		// deleted dishes, which is checked below through the fish's key.
		assertTrue(OrderDatabase.deleteTableOrders("A01"));
		assertEquals(0, OrderDatabase.countTableItems("A01"));
		assertEquals(1, OrderDatabase.countTableItems("B02"));
		ArrayList<OrderLine> practices = new ArrayList<OrderLine>();
		OrderDatabase.loadOrderMakeMemos(fish.getOrderId(), practices, new ArrayList<OrderLine>());
		assertEquals(0, practices.size());
	}

	@Test
	public void removingASetMealKeepsTheNextSetMealsParts() {
		// Rows go in as P Y Y N P Y N. Deleting the first P removes it and the two Y rows after
		// it, leaving N P Y N, so the Y after the second P stays with its own set meal.
		Order first = orderLine("A01", "1001", "P");
		int[] parts = { orderLine("A01", "1002", "Y").getOrderId(), orderLine("A01", "1002", "Y").getOrderId() };
		ArrayList<OrderLine> practices = new ArrayList<OrderLine>();
		// One practice for dish 1002 is attached to each part, so the check below can see it go
		// with the part.
		practices.add(new OrderLine());
		practices.get(0).setDishName("1002");
		practices.get(0).setDishCode("1");
		for (int part : parts)
			assertTrue(OrderDatabase.replaceNormalMakeMemos(part, practices));
		orderLine("A01", "1002", "N");
		orderLine("A01", "1001", "P");
		orderLine("A01", "1002", "Y");
		orderLine("A01", "1002", "N");

		assertTrue(OrderDatabase.deleteOrderDish(first, false));
		ArrayList<Order> left = new ArrayList<Order>();
		OrderDatabase.loadOrderDishesForTable("A01", left);
		assertEquals(4, left.size());
		assertEquals("N", left.get(0).getOrderNo());
		assertEquals("P", left.get(1).getOrderNo());
		assertEquals("Y", left.get(2).getOrderNo());
		for (int part : parts) { // the practices of each of its parts go with it
			OrderDatabase.loadOrderMakeMemos(part, practices, new ArrayList<OrderLine>());
			assertEquals(0, practices.size());
		}
	}

	@Test
	public void preparingTablesRestoresAMissingTableAndKeepsOrders() {
		orderDish("A01", "1002", 1f, null);
		// Dropping tableDishPresent leaves the database without that table; prepareTables has to
		// create it again while the stored order row survives.
		OrderDatabase.execSql("drop table tableDishPresent");
		OrderDatabase.prepareTables();
		assertEquals(0, OrderDatabase.fillDishPresents("1002", "", new Shop()));
		assertEquals(1, OrderDatabase.countTableItems("A01"));
	}

	/**
	 * Payment serves as the unit record: name holds the unit number, code the unit name and note
	 * the unit type, with 1 for the weighed unit.
	 */
	private static void addUnit(String unitNo, String unitName, String unitType) {
		Payment unit = new Payment();
		unit.setName(unitNo);
		unit.setCode(unitName);
		unit.setNote(unitType);
		assertTrue(OrderDatabase.insertDishUnit(unit));
	}

	/**
	 * GoodsItem serves as the dish row: code and unit both get the dish number, brand gets the
	 * unit number and price the unit price.
	 */
	private static void addDish(String dishNo, String dishName, String unitNo, float price) {
		GoodsItem goods = new GoodsItem();
		goods.setCode(dishNo);
		goods.setName(dishName);
		goods.setUnit(dishNo);
		goods.setCategory("");
		goods.setSpec("N");
		goods.setBrand(unitNo);
		goods.setPrice(price);
		goods.setSupplier("N");
		goods.setSku("N");
		goods.setTax("N");
		goods.setImageUrl("N");
		goods.setThumbUrl("N");
		assertTrue(OrderDatabase.insertDishInfo(goods));
	}

	/** Saves a dish the way the order dish dialog confirms it, with an optional practice. */
	private static Order orderDish(String tableNo, String dishNo, float quantity, String memo) {
		// This takes the first match, so dishNo has to be one of the dishes added in @Before.
		HashMap<String, Object> dishData = OrderDatabase.searchDishes(dishNo).get(0);
		Order dish = new Order();
		OrderDatabase.fillOrderDishFromMap(dish, tableNo, dishData);
		dish.setSubtotal(quantity);
		if (memo != null) {
			OrderLine practice = new OrderLine();
			practice.setDishName(dishNo);
			practice.setRemark("01");
			practice.setUnitName(memo);
			practice.setPrice(1f);
			practice.setAmount(2f);
			practice.setDishCode("1");
			dish.getItems().add(practice);
		}
		// The insert, the key lookup and both practice saves run in one transaction.
		// findOrderDishPkId has to follow insertOrderDish because the practices are stored under
		// the new row's key.
		OrderDatabase.beginTransaction();
		assertTrue(OrderDatabase.insertOrderDish(dish));
		dish.setOrderId(OrderDatabase.findOrderDishPkId(dish));
		assertTrue(OrderDatabase.replaceNormalMakeMemos(dish.getOrderId(), dish.getItems()));
		assertTrue(OrderDatabase.replaceSuitMakeMemos(dish.getOrderId(), dish.getLines()));
		OrderDatabase.commitTransaction();
		return dish;
	}

	/**
	 * Builds the row through fillOrderDish from queryDishInfo rather than from the search map. It
	 * runs outside any transaction and sets no quantity or practices.
	 */
	private static Order orderLine(String tableNo, String dishNo, String suitFlag) {
		Order dish = new Order();
		OrderDatabase.fillOrderDish(dish, tableNo, OrderDatabase.queryDishInfo(dishNo));
		dish.setOrderNo(suitFlag);
		assertTrue(OrderDatabase.insertOrderDish(dish));
		dish.setOrderId(OrderDatabase.findOrderDishPkId(dish));
		return dish;
	}
}
