/*
 * Exercises OrderDetailActivity against the inherited server. Each test stores unsent rows with
 * addLocal and lessSpicy or places dishes on the server, opens the screen and drives its buttons
 * and the more popup. Results are read from screen.orderItems, from the stored rows through
 * stored(), from the server's placed lines through line(), and from the latest alert or toast.
 * Jobs that run on worker threads are followed by settle() or waitFor before checking, and login
 * prompts are answered with logIn in the order the screen asks for them.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.PracticeMemoDialog;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.DishItem;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderLine;
import com.taltetro.orderforandroidphone.model.Shop;
import com.taltetro.orderforandroidphone.model.SysParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The jobs that run in OrderDetailActivity and its threads, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends OrderDetailTestBase {

	/** Dishes as downloaded (unit 01 份, from the base): code, name, price, suit flag. */
	@Before
	public void downloadedDishes() {
		// The fourth value goes into supplier as the suit flag, so 9001 is the only set meal.
		String[][] dishes = { { "1001", "宫保鸡丁", "38", "N" }, { "2001", "拍黄瓜", "12", "N" },
				{ "9001", "商务套餐", "88", "Y" } };
		for (String[] d : dishes) {
			GoodsItem dish = new GoodsItem();
			dish.setCode(d[0]);
			dish.setName(d[1]);
			dish.setCategory("例");
			dish.setBrand("01");
			dish.setPrice(Float.parseFloat(d[2]));
			dish.setSupplier(d[3]);
			dish.setSku("N");
			dish.setTax("N");
			dish.setImageUrl("N");
			dish.setThumbUrl("N");
			OrderDatabase.insertDishInfo(dish);
		}
		// Gives operator 1002 right 0715, which lets the present test skip the login prompt.
		OrderDatabase.insertOperPurview("1002", "0715");
	}

	/** An unsent dish as the ordering screen stores it; suitFlag N, P (set meal) or Y (its part). */
	private static int addLocal(String dishNo, float qnty, String suitFlag) {
		Order order = new Order();
		// queryDishInfo has to find the dish, so dishNo must be one of the codes inserted above;
		// the dish's price becomes the row's unit price in total.
		GoodsItem dish = OrderDatabase.queryDishInfo(dishNo);
		OrderDatabase.fillOrderDish(order, "A01", dish);
		order.setTotal(dish.getPrice());
		order.setSubtotal(qnty);
		order.setOrderNo(suitFlag);
		OrderDatabase.insertOrderDish(order);
		// The key is returned so that practices can be attached to this row.
		return OrderDatabase.findOrderDishPkId(order);
	}

	/** The practice 少辣 (0001), once, at the given added price, for an unsent row of the dish. */
	private static void lessSpicy(int id, String dishNo, float addPrice) {
		OrderLine practice = new OrderLine();
		practice.setDishName(dishNo);
		practice.setRemark("0001");
		practice.setUnitName("少辣");
		practice.setPrice(1);
		practice.setAmount(addPrice);
		practice.setDishCode("1");
		ArrayList<OrderLine> practices = new ArrayList<>();
		practices.add(practice);
		OrderDatabase.replaceNormalMakeMemos(id, practices);
	}

	private static ArrayList<Order> stored() {
		ArrayList<Order> rows = new ArrayList<>();
		OrderDatabase.loadOrderDishesForTable("A01", rows);
		return rows;
	}

	/** A placed line of A01 as the server lists it (95 fields without "95"). */
	private String[] line(int n) {
		// A limit of -1 keeps trailing empty fields, so every line splits into the same number of
		// fields and fixed indexes such as 11, 12 and 14 stay valid.
		return server.tableLines("A01").get(n).split("\t", -1);
	}

	/** Runs the main looper, delayed posts included, until the job's worker threads are done. */
	private void settle() throws Exception {
		// Eight rounds give about 400 ms of looper time and 160 ms of real time. The sleep lets
		// worker threads post back before the next idle.
		for (int i = 0; i < 8; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}

	/** Taps OK on the latest alert. */
	private static void ok() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper is idled after the click so that whatever the OK handler posts runs before
		// the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String lastAlert() {
		// String.valueOf turns a null message into "null" instead of passing null on, so callers
		// can use startsWith and equals without a null check.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void showsPlacedAndUnsentDishesWithGiftAndTotal() throws Exception {
		server.placeDish("A01", "1001", "例", 2);
		addLocal("2001", 1, "N");
		addLocal("1001", 2, "N");
		Shop rule = new Shop(); // every 2 宫保鸡丁 earn one 拍黄瓜
		rule.setName("1001");
		rule.setAddress("例");
		rule.setPhone("2001");
		rule.setContact("例");
		// Latitude is the quantity to buy and longitude the quantity given; code and logo bound
		// the dates during which the rule applies.
		rule.setLatitude(2);
		rule.setLongitude(1);
		rule.setCode("2000-01-01");
		rule.setLogo("2099-12-31");
		OrderDatabase.insertDishPresent(rule);
		open();

		// Four rows: the placed 宫保鸡丁, the two unsent dishes and the gift line added for them.
		assertEquals(4, screen.orderItems.size());
		Order placed = screen.orderItems.get(0);
		assertTrue(placed.changed);
		assertEquals("宫保鸡丁", placed.getStartTime());
		assertEquals("已落单", placed.getSource());
		assertFalse(screen.orderItems.get(2).changed);
		Order gift = screen.orderItems.get(3); // only the unsent two earn a gift here
		assertEquals("A", gift.getCouponCode());
		assertEquals(1f, gift.getSubtotal(), 0f);
		// 164 is 2 × 38 placed plus 12 plus 2 × 38 unsent; the gift adds nothing.
		assertEquals("桌台：A01　金额：164",
				((TextView) screen.findViewById(R.id.orderlistTextViewOrdersInfo)).getText().toString());
	}

	@Test
	public void demoNoticeShowsInSavedDemoModeOnly() throws Exception {
		OrderDatabase.setSysParm("DemonStrateMode", "Y"); // as the settings screen saves demo mode
		open();
		// The notice is kept for comparison after the second screen opens; if no newer alert
		// appears, demo mode N showed none.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.order_sys_demo_tip), lastAlert());

		OrderDatabase.setSysParm("DemonStrateMode", "N");
		server.placeDish("A01", "1001", "例", 1);
		OrderDetailActivity normal = Robolectric
				.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class)).setup().get();
		// 400 ms of looper time lets a delayed notice show up, if there is one, before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
		waitFor(() -> normal.orderItems != null && normal.orderItems.size() == 1);
	}

	@Test
	public void unreachableServerShowsItsMessageAndTheUnsentDishes() throws Exception {
		OrderDatabase.setSysParm("ServerPort", "1"); // nothing listens there
		addLocal("2001", 1, "N");
		open();

		assertEquals("连接服务失败!\n\n请检查网络再重试!", lastAlert());
		waitFor(() -> screen.orderItems.size() == 1);
		// Unsent rows come from local storage, so they still show when the connection fails.
		assertEquals("拍黄瓜", screen.orderItems.get(0).getStartTime());
	}

	@Test
	public void refreshShowsDishesPlacedMeanwhile() throws Exception {
		open();
		assertEquals(0, screen.orderItems.size());
		server.placeDish("A01", "2001", "例", 1);

		tap(screen.findViewById(R.id.btn_orderlist_refresh));
		// The test treats a null progressDialog as the end of the refresh.
		waitFor(() -> screen.progressDialog == null);
		assertEquals("拍黄瓜", screen.orderItems.get(0).getStartTime());
	}

	@Test
	public void quantityOfUnsentSetMealScalesItsParts() throws Exception {
		addLocal("9001", 1, "P");
		addLocal("2001", 2, "Y");
		open();

		screen.findViewById(R.id.btn_orderlist_qnty).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("3");
		ok();

		// Row 0 is the set meal at 1 and row 1 its part at 2; setting the set meal to 3 multiplies
		// the part by 3 as well, giving 6 on screen and in storage.
		assertEquals(6f, screen.orderItems.get(1).getSubtotal(), 0f);
		assertEquals(3f, stored().get(0).getSubtotal(), 0f);
		assertEquals(6f, stored().get(1).getSubtotal(), 0f);
	}

	@Test
	public void deletingUnsentSetMealTakesItsParts() throws Exception {
		addLocal("9001", 1, "P");
		addLocal("2001", 1, "Y");
		addLocal("1001", 1, "N");
		open();

		row(0).findViewById(R.id.btn_orderlist_del).performClick();
		assertEquals(1, screen.orderItems.size());
		assertEquals(1, stored().size());
		// Deleting the unsent set meal in row 0 also removes its part; getTableNo holds the dish
		// number, so only 1001 is left.
		assertEquals("1001", stored().get(0).getTableNo());
	}

	@Test
	public void practiceChosenForUnsentDishIsSavedWithItsPrice() throws Exception {
		// One practice type and one practice in it, 加蛋 at price 3; addMakeAt(0) adds the first
		// practice offered, which is the only one stored here.
		SysParam type = new SysParam();
		type.setKey("02");
		type.setValue("做法");
		OrderDatabase.insertMakeMemoType(type);
		DishItem make = new DishItem();
		make.setDishNo("0004");
		make.setDishName("加蛋");
		make.setPrice(3);
		make.setUnitName("02");
		make.setSpec("Y");
		OrderDatabase.insertMakeMemo(make);
		addLocal("1001", 1, "N");
		open();

		tap(screen.findViewById(R.id.btn_orderlist_makememo));
		PracticeMemoDialog dialog = latestDialog();
		dialog.addMakeAt(0);
		dialog.findViewById(R.id.btnOrderMakeMemoOk).performClick();
		assertEquals("加蛋", stored().get(0).getItems().get(0).getUnitName());
		assertEquals(3f, stored().get(0).getDiscount(), 0f);
	}

	@Test
	public void practiceAppliedToAllIsEachDishsOwnAndCountsInTheTotal() throws Exception {
		// Three unsent rows: 宫保鸡丁 with 少辣 at 2, and two 拍黄瓜 with 少辣 at 0.
		lessSpicy(addLocal("1001", 1, "N"), "1001", 2);
		int cucumber = addLocal("2001", 1, "N");
		lessSpicy(cucumber, "2001", 0);
		lessSpicy(addLocal("2001", 1, "N"), "2001", 0);
		open();

		tap(screen.findViewById(R.id.btn_orderlist_makememo));
		// After applying to all, each row's practice is its own: the first row's practice names
		// dish 1001, and the second row's practice holds that row's key in qty.
		tap(latestDialog().findViewById(R.id.btnApplyToAll));
		assertEquals("1001", screen.orderItems.get(0).getItems().get(0).getDishName());
		assertEquals(cucumber, screen.orderItems.get(1).getItems().get(0).getQty());
		// 68 is 38 + 12 + 12 plus 2 for 少辣 on each of the three rows, so the selected row's price
		// of 2 now counts for both cucumbers too.
		assertEquals("桌台：A01　金额：68",
				((TextView) screen.findViewById(R.id.orderlistTextViewOrdersInfo)).getText().toString());
	}

	@Test
	public void submitAfterLoginPlacesUnsentDishesWithPractices() throws Exception {
		server.openTable("A01", 2);
		lessSpicy(addLocal("1001", 2, "N"), "1001", 0);
		open();

		// Submitting asks for an operator login, and settle then lets the send and the reload
		// after it finish before the alert is polled.
		tap(screen.findViewById(R.id.btn_orderlist_commit));
		logIn("1001", "1001");
		settle();
		waitFor(() -> lastAlert().startsWith("落单成功"));
		// In a placed line, field 1 is the dish code, field 12 the hold flag (N sent, Y held) and
		// field 14 holds 1 for the practice line.
		String[] placed = line(0);
		assertEquals("1001", placed[1]);
		assertEquals("1", placed[14]); // its practice line
		assertEquals("N", placed[12]);
		// Once placed, the unsent rows are removed locally.
		assertEquals(0, stored().size());
		assertNotNull(server.lastRequest("89")); // sold-out list reloaded on the same connection

		ok();
		assertTrue(screen.isFinishing());
		// The screen finishes with result code 20, the same code the back button returns below.
		assertEquals(20, shadowOf(screen).getResultCode());
	}

	@Test
	public void suspendPlacesEveryUnsentDishHeld() throws Exception {
		OrderDatabase.setSysParm("orderBillMode", "0"); // the waiter's own login, no operator prompt
		server.openTable("A01", 2);
		addLocal("2001", 1, "N");
		open();

		tap(screen.findViewById(R.id.btn_orderlist_suspend));
		waitFor(() -> lastAlert().startsWith("落单成功"));
		// The suspend button places the dishes as held, so field 12 reads Y.
		assertEquals("Y", line(0)[12]);
	}

	@Test
	public void speedUpOneSendsTheSelectedDishAfterLogin() throws Exception {
		int id = server.placeDish("A01", "1001", "例", 1);
		open();

		more(0, R.id.btn_more_speedupone);
		logIn("1002", "2580");
		settle();
		assertEquals("单品催菜成功！", lastAlert());
		// The request with code 81 carries the table, the line id, the dish code and the operator
		// who logged in, separated by tabs.
		assertEquals("A01\t" + id + "\t1001\t1002", server.lastRequest("81"));
	}

	@Test
	public void speedUpAllSendsTheTable() throws Exception {
		OrderDatabase.setSysParm("orderBillMode", "0");
		server.placeDish("A01", "1001", "例", 1);
		open();

		more(0, R.id.btn_more_speedupall);
		settle();
		assertEquals("整单催菜成功！", lastAlert());
		// The request with code 82 carries only the table and operator 1001.
		assertEquals("A01\t1001", server.lastRequest("82"));
	}

	@Test
	public void callUpOneReleasesTheHeldDish() throws Exception {
		// The last argument places the dish as held, so that it can be called up.
		server.placeDish("A01", "1001", "例", 1, true);
		open();

		more(0, R.id.btn_more_callone);
		settle();
		assertEquals("单品叫起成功", lastAlert());
		assertEquals("N", screen.orderItems.get(0).getStatus());
		assertEquals("N", line(0)[12]);
	}

	@Test
	public void callUpAllReleasesEveryHeldDish() throws Exception {
		server.placeDish("A01", "1001", "例", 1, true);
		server.placeDish("A01", "2001", "例", 1, true);
		open();

		more(0, R.id.btn_more_callall);
		settle();
		assertEquals("整单叫起成功！", lastAlert());
		assertEquals("N", line(1)[12]);
		assertEquals("已落单", screen.orderItems.get(1).getSource());
	}

	@Test
	public void holdOneTogglesAnUnsentDishLocally() throws Exception {
		addLocal("1001", 1, "N");
		open();

		// An unsent row is held and released on the device only, and its status and source label
		// change with each tap.
		more(0, R.id.btn_more_suspendone);
		assertEquals("Y", screen.orderItems.get(0).getStatus());
		assertEquals("未落单(挂)", screen.orderItems.get(0).getSource());
		more(0, R.id.btn_more_suspendone);
		assertEquals("N", screen.orderItems.get(0).getStatus());
	}

	@Test
	public void holdingEveryPartOfASetMealHoldsItAndReleasingOneReleasesIt() throws Exception {
		addLocal("9001", 1, "P");
		addLocal("2001", 1, "Y");
		addLocal("1001", 1, "Y");
		open();

		// Rows 1 and 2 are the parts. Once both are held, the set meal in row 0 is held too, and
		// releasing either part releases it.
		more(1, R.id.btn_more_suspendone);
		more(2, R.id.btn_more_suspendone);
		assertEquals("Y", screen.orderItems.get(0).getStatus());
		more(1, R.id.btn_more_suspendone);
		assertEquals("N", screen.orderItems.get(0).getStatus());
	}

	@Test
	public void presentPlacedDishByOperatorWithTheRight() throws Exception {
		OrderDatabase.setSysParm("orderBillMode", "0");
		app.operatorId = "1002"; // holds right 0715
		server.placeDish("A01", "1001", "例", 1);
		open();

		more(0, R.id.btn_more_present);
		// OK answers the confirm prompt before the request goes out; field 11 of the placed line
		// is the presented flag.
		ok();
		settle();
		assertEquals("Y", screen.orderItems.get(0).getCouponCode());
		assertEquals("Y", line(0)[11]);
	}

	@Test
	public void presentByOperatorWithoutTheRightAsksForLogin() throws Exception {
		OrderDatabase.setSysParm("orderBillMode", "0");
		addLocal("1001", 1, "N");
		open();

		more(0, R.id.btn_more_present);
		ok();
		// Without the right, the screen asks for a login, which 1002 answers; the unsent row is
		// then marked as presented in storage only.
		logIn("1002", "2580");
		settle();
		assertEquals("Y", stored().get(0).getCouponCode());
	}

	@Test
	public void serveMarksThePlacedDishServed() throws Exception {
		OrderDatabase.setSysParm("orderBillMode", "0");
		server.placeDish("A01", "1001", "例", 1);
		open();

		// Serving shows a toast rather than an alert, and both the row and the server line read
		// 已划菜.
		screen.findViewById(R.id.btn_orderlist_orderserving).performClick();
		settle();
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("已划菜", screen.orderItems.get(0).getSource());
		assertEquals("已划菜", line(0)[13]);
	}

	@Test
	public void prePrintAndTotalBillAfterLogin() throws Exception {
		app.versionCode = 6; // version 5 servers hide both print buttons
		server.placeDish("A01", "1001", "例", 1);
		open();

		more(0, R.id.btn_pre_print);
		logIn("1001", "1001");
		settle();
		waitFor(() -> "预打账单成功！".equals(lastAlert()));
		// The first field of code 7A gives the kind of print, 2 for the pre-print and 3 for the
		// total bill, followed by the table and the operator.
		assertEquals("2\tA01\t1001", server.lastRequest("7A"));

		more(0, R.id.btn_print_chief);
		logIn("1001", "1001");
		settle();
		waitFor(() -> "打印总单成功！".equals(lastAlert()));
		assertEquals("3\tA01\t1001", server.lastRequest("7A"));
	}

	@Test
	public void backReturnsToTheOrderingScreenAskingForUpdate() throws Exception {
		open();

		screen.findViewById(R.id.btn_orderlist_ToBack).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(20, shadowOf(screen).getResultCode());
		// isNeedUpdate is passed as the string "true", not as a boolean extra.
		assertEquals("true", shadowOf(screen).getResultIntent().getStringExtra("isNeedUpdate"));
	}
}
