/*
 * Tests OrderMainActivity, the ordering screen, after the full path a waiter takes. open()
 * downloads data and dish pictures through SysDownActivity, sets the last table, starts the
 * launcher, logs in as 1001 and builds the ordering screen from the intent the login starts. The
 * helpers then drive the class list, the more popup and the picture grid. touchCell and doubleTap
 * send raw finger lifts because the grid reads taps through its own guards. Tests cover the
 * opening state, the class tree, paging and text mode, search, the big picture screen, ordering
 * with and without a table, every more entry and closing.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.orders.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OrderMainActivityTest extends LauncherTestBase {
	private OrderMainActivity main;

	/** Downloads menu and pictures from the stand-in, starts the app at the table last used, logs in and enters ordering. */
	private void open(String lastTable) throws Exception {
		// Pictures go under the app's own images directory. Display metrics and the operator are
		// set before any screen is built that reads them.
		app.imageDir = app.getDir("images", 0).getPath();
		app.displayMetrics = new DisplayMetrics();
		app.operatorId = "1001";
		SysDownActivity down = Robolectric.buildActivity(SysDownActivity.class).setup().get();
		download(down, 0); // data, then dish pictures
		download(down, 1);
		// The download screen is finished before the launcher starts, so it plays no part in the
		// screens that follow.
		down.finish();
		// LastTableNo decides the table the ordering screen opens on. An empty value means no
		// table is chosen, which the no-table test relies on.
		OrderDatabase.setSysParm("LastTableNo", lastTable);
		start();
		tap(launcher.findViewById(R.id.btnToOrder));
		logIn("1001", "1001");
		main = Robolectric.buildActivity(OrderMainActivity.class, nextStarted()).setup().get();
	}

	private View view(int id) {
		return main.findViewById(id);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private ArrayList<String> shownDishNos() {
		ArrayList<String> nos = new ArrayList<String>();
		// main.dishes holds the dishes now shown, each as a map keyed by field name.
		for (HashMap<String, Object> dish : main.dishes) {
			nos.add(dish.get("dishNo").toString());
		}
		return nos;
	}

	private int pickClass(int row) {
		ListView cls = (ListView) view(R.id.orderMainlistViewCls);
		// A null view is enough for the class list's item click. The returned count is the number
		// of rows after the tree opened or closed.
		cls.performItemClick(null, row, row);
		idle();
		return cls.getAdapter().getCount();
	}

	private void more(int buttonId) {
		view(R.id.btnOrderMainFuncMore).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(buttonId).performClick();
		idle();
	}

	/** Lifts a finger on the picture cell of the dish at index, as a tap on the grid ends. */
	private void touchCell(int index) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both the current uptime. The lift lands at 1,1 inside the
		// cell whose tag equals the dish index.
		view(R.id.orderMainViewPagerLayout).findViewWithTag(index)
				.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Two lifts a finger's pause apart: TapGuard takes lifts in the same millisecond for a new first tap. */
	private void doubleTap(int index) throws Exception {
		touchCell(index);
		Thread.sleep(50);
		touchCell(index);
	}

	@Test
	public void opensWithTitleOrderInfoCategoriesAndTodaysSpecials() throws Exception {
		open("A01");

		assertEquals("金味轩酒家[演示]", text(view(R.id.orderMainTextViewTitle)));
		assertTrue(text(view(R.id.textViewOrderMainOrderInfo)).startsWith("桌台：大厅1号"));
		ListView cls = (ListView) view(R.id.orderMainlistViewCls);
		// The class list holds 今日特价, 特色, 畅销 and the three classes, six rows in all.
		assertEquals(6, cls.getAdapter().getCount()); // 今日特价, 特色, 畅销 and the three classes
		// The first class is today's specials, so the shown dishes are exactly the timed specials
		// in the database.
		assertEquals(OrderDatabase.queryTimedSpecialDishes().size(), main.dishes.size());
		assertTrue(shownDishNos().contains("1004"));
		assertEquals(View.VISIBLE, view(R.id.orderMainViewPagerLayout).getVisibility());
		// All shown dishes fit on one page, so the label reads 1/1.
		assertEquals("页：1/1", text(view(R.id.textViewOrderMainPageNumber)));
	}

	@Test
	public void categoryTreeExpandsShowsSubClassAndPseudoClassDishes() throws Exception {
		open("A01");

		assertEquals(9, pickClass(3)); // 热菜 opens its three sub-classes
		assertEquals("[1001, 1002, 1003, 1004, 9001]", shownDishNos().toString());
		assertEquals(9, pickClass(4)); // its first sub-class 川菜
		assertEquals("[1001, 1004]", shownDishNos().toString());
		assertEquals(6, pickClass(1)); // 特色菜品 closes the open class
		assertEquals("[1002, 1004]", shownDishNos().toString());
		// Reopening 热菜 and tapping it again returns the list to its 6 closed rows.
		pickClass(3);
		assertEquals(6, pickClass(3)); // a second tap on the open class closes it
	}

	@Test
	public void categoryPicturesDrawAndAskToBeRedrawnWhenTheTreeOpens() throws Exception {
		open("A01");
		pickClass(5); // 酒水: its sub-class 饮料 in row 6
		ListView cls = layout((ListView) view(R.id.orderMainlistViewCls), 200, 600);
		View picture = cls.getChildAt(6).findViewById(R.id.clsListViewDishEivImage);
		picture.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))); // on a canvas of its own, as a GPU-drawn screen records it
		// Drawing clears the dirty flag. Opening another tree puts a different picture in row 6,
		// and that must mark the same view dirty so it is drawn again.
		assertFalse(picture.isDirty());

		pickClass(3); // 热菜 instead: its sub-class 套餐, with another picture, in the same row
		layout(cls, 200, 600);
		assertTrue(picture.isDirty());
	}

	@Test
	public void aClassBelowTheOpenOneStaysHighlightedWhenItOpens() throws Exception {
		open("A01");
		pickClass(3); // 热菜 opens its three sub-classes
		assertEquals(7, pickClass(7)); // 凉菜 below them opens its one, and moves up to row 4
		ListView cls = layout((ListView) view(R.id.orderMainlistViewCls), 300, 1200);
		// Row 4 now holds class 02, the one just picked, and its background must be the selection
		// colour.
		assertEquals("02", ((HashMap<?, ?>) cls.getItemAtPosition(4)).get("clsNo"));
		assertEquals(app.getResources().getColor(R.color.color_listview_selection),
				((ColorDrawable) cls.getChildAt(4).getBackground()).getColor());
	}

	@Test
	public void picturesPageFourToAPageAndTextModeListsTheSameDishes() throws Exception {
		// With four pictures a page, the five 热菜 dishes need two pages: 4 + 1.
		OrderDatabase.setSysParm("ShowPicCount", "4");
		open("A01");
		pickClass(3);

		ViewPager pager = (ViewPager) view(R.id.orderMainViewPagerLayout);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("页：1/2", text(view(R.id.textViewOrderMainPageNumber)));
		pager.setCurrentItem(1);
		idle();
		assertEquals("页：2/2", text(view(R.id.textViewOrderMainPageNumber)));
		assertTrue(pager.findViewWithTag(4) != null); // 9001 heads the second page

		more(R.id.btn_more_text_mode);
		ListView list = (ListView) view(R.id.orderMainListViewLayout);
		assertEquals(View.GONE, pager.getVisibility());
		layout(list, 1024, 600);
		// Text mode lists the same five dishes, all laid out at 1024 by 600.
		assertEquals(5, list.getChildCount());
		assertEquals("宫保鸡丁", text(list.getChildAt(0).findViewById(R.id.tvDishInfo)));
		// Only the text after 原价: is compared, which is 1001's price of 38.00.
		assertEquals("38.00", text(list.getChildAt(0).findViewById(R.id.tvDishPrice)).replaceAll(".*原价:", ""));

		more(R.id.btn_more_pic_mode);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void searchMatchesSpellingWithSpacesAsWildcards() throws Exception {
		open("A01");
		((EditText) view(R.id.etOrderMainSearcher)).setText("GB JD");
		view(R.id.btnOrderMainSearcher).performClick();

		assertEquals("[1001]", shownDishNos().toString());
		// A search must not bring up an OrderModifyDialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof OrderModifyDialog);
	}

	@Test
	public void tapOpensBigImageWithPriceIntroOrderAndClose() throws Exception {
		open("A01");
		pickClass(3);
		Thread.sleep(1100); // ClickGuard
		touchCell(2); // 1003 has no picture of its own
		// The tap is handled off the test's flow, so the start of the big picture screen is
		// awaited. It is started for result with request code 100, and its recorded intent builds
		// the screen.
		waitFor(() -> shadowOf(main).peekNextStartedActivityForResult().requestCode == 100);
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

		OrderMainBigImageActivity big = Robolectric
				.buildActivity(OrderMainBigImageActivity.class, started.intent).setup().get();
		// 1003 is sold by the 斤 at 98, with a member price of 90. Nothing is ordered, so the count
		// badge is invisible.
		assertEquals("白灼虾   ￥98/斤", text(big.findViewById(R.id.textViewDishInfo)));
		assertEquals("会员:90", text(big.findViewById(R.id.tvVipPrice)));
		assertEquals(View.INVISIBLE, big.findViewById(R.id.textViewOrderQnty).getVisibility());
		ViewPager pager = (ViewPager) big.findViewById(R.id.orderBigViewPagerLayout);
		for (int i = 0; i < pager.getChildCount(); i++) { // pages 1002-1004: a picture each, the default for 1003 and 1004
			assertEquals(View.GONE, pager.getChildAt(i).findViewById(R.id.textViewAlert).getVisibility());
		}

		pager.beginFakeDrag(); // swipe back one page
		pager.fakeDragBy(pager.getWidth());
		// A fake drag by the pager's full width moves back one page, to 清蒸鲈鱼.
		pager.endFakeDrag();
		idle();
		assertTrue(text(big.findViewById(R.id.textViewDishInfo)).startsWith("清蒸鲈鱼"));
		big.findViewById(R.id.btnIntro).performClick();
		Dialog intro = ShadowDialog.getLatestDialog();
		assertTrue(intro instanceof DialogDishIntro);
		assertEquals("鲜活鲈鱼清蒸八分钟，淋热油与豉油，肉质细嫩。", text(intro.findViewById(R.id.editTextIntro)));
		intro.findViewById(R.id.btnDishIntroOk).performClick();
		big.findViewById(R.id.btnOrderDish).performClick(); // the dish dialog opens, and its spec choice over it
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof OrderDishDialog && d.isShowing()));

		big.findViewById(R.id.btnExit).performClick();
		assertTrue(big.isFinishing());
		// Exit finishes the screen with result code 20 for the ordering screen.
		assertEquals(20, shadowOf(big).getResultCode());
	}

	@Test
	public void bigPictureBadgeShowsTenForAWeighedTotalJustOverTen() throws Exception {
		open("A01");
		Order row = new Order();
		OrderDatabase.fillOrderDishFromMap(row, "A01", OrderDatabase.searchDishes("1003").get(0));
		row.setSubtotal(10.001f); // 斤
		// A saved row of 1003 with a weighed quantity just over 10 is put on A01 before the big
		// picture opens.
		OrderDatabase.insertOrderDish(row);
		pickClass(3);
		Thread.sleep(1100); // ClickGuard
		touchCell(2);
		waitFor(() -> shadowOf(main).peekNextStartedActivityForResult().requestCode == 100);
		OrderMainBigImageActivity big = Robolectric.buildActivity(OrderMainBigImageActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		// The badge shows 10.001 斤 as 10.
		assertEquals("10", text(big.findViewById(R.id.textViewOrderQnty)));
	}

	@Test
	public void orderingWithoutTableShowsMessageAndWithTableOpensTheDialogs() throws Exception {
		// With no last table, the double tap below shows only the no-table toast.
		open("");
		pickClass(3);
		Thread.sleep(1100);
		doubleTap(0);
		assertEquals("请先选择桌台", ShadowToast.getTextOfLatestToast());

		// The table is set directly on the app object of the open screen, so ordering works
		// without reopening it.
		main.app.tableNo = "A01";
		Thread.sleep(1100);
		doubleTap(4); // 9001 is a set meal
		assertTrue(ShadowDialog.getLatestDialog() instanceof SuitDishDialog);
	}

	@Test
	public void eachMoreEntryOpensItsScreenOrDialog() throws Exception {
		open("A01");
		Object[][] entries = { { R.id.btn_more_warn, OrderDishWarnActivity.class },
				{ R.id.btn_more_bill, MyBillActivity.class }, { R.id.btn_more_TableState, MyTableStateActivity.class } };
		for (Object[] entry : entries) {
			more((Integer) entry[0]);
			// getNextStartedActivity takes the intent off the queue, so each pass of the loop
			// reads the screen its own entry started.
			assertEquals(((Class<?>) entry[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		Object[][] dialogs = { { R.id.btn_more_cancelTab, DailogCancelTable.class },
				{ R.id.btn_more_modTab, OrderModifyDialog.class }, { R.id.btn_more_mergTab, TableExchangeDialog.class },
				{ R.id.btn_more_ExchangeTab, TableExchangeDialog.class }, { R.id.btn_more_vipQuery, DialogVipQuery.class } };
		// Each dialog is checked as showing and dismissed before the next entry, so
		// getLatestDialog always returns the one just opened.
		Dialog[] shown = new Dialog[dialogs.length];
		for (int i = 0; i < dialogs.length; i++) {
			more((Integer) dialogs[i][0]);
			shown[i] = ShadowDialog.getLatestDialog();
			assertSame(dialogs[i][1], shown[i].getClass());
			assertTrue(shown[i].isShowing());
			shown[i].dismiss();
		}
		// Merge and exchange share TableExchangeDialog and differ only in its operation field.
		assertEquals(TableOperation.Merger, ((TableExchangeDialog) shown[2]).operation);
		assertEquals(TableOperation.Exchange, ((TableExchangeDialog) shown[3]).operation);

		tap(view(R.id.btnOrderMainToOrders));
		IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(OrderDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
		// The orders list is also started for result with request code 100, the same code as the
		// big picture screen.
		assertEquals(100, detail.requestCode);
	}

	@Test
	public void screenTapHidesKeyboardAndBackCloses() throws Exception {
		open("A01");
		EditText searcher = (EditText) view(R.id.etOrderMainSearcher);
		searcher.requestFocus();
		assertTrue(searcher.hasFocus());

		// A click on the screen's layout takes focus away from the search field. Back then
		// finishes the activity.
		view(R.id.linearLayoutorderMainScreen).performClick();
		assertFalse(searcher.hasFocus());
		view(R.id.btnOrderMainToBack).performClick();
		assertTrue(main.isFinishing());
	}
}
