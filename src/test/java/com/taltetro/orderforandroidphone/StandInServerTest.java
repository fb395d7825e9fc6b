/*
 * Base for the screen tests: startServer opens the app's database, starts an OrderServer over
 * stubs/server and stores its address in the settings, and stopServer undoes both in reverse
 * order. The static helpers drive Robolectric's main looper: idle runs posted work, waitFor polls
 * while moving the looper clock, tap waits out the click guard, and download, logIn and alertAfter
 * chain these. relay rewrites ServerPort so that one connection passes through a gate the test
 * controls, and eatWays and eggExtra write menu rows as a download does.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.model.ItemDetail;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderDish;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import orderserver.OrderServer;

/**
 * Opens the app's database as the app does and points its settings at the stand-in server; with the
 * waits and taps the screen tests share.
 */
public abstract class StandInServerTest {
	protected ExtApplication app;
	protected OrderServer server;

	@Before
	public void startServer() {
		app = (ExtApplication) RuntimeEnvironment.getApplication();
		OrderDatabase.openDatabase(app);
		server = new OrderServer(Paths.get("stubs/server"));
		// Port 0 lets the server pick a free port; the port it returns is what the app is told.
		int port = server.start(0);
		OrderDatabase.setSysParm("ServerIp", "127.0.0.1");
		OrderDatabase.setSysParm("ServerPort", String.valueOf(port));
	}

	@After
	public void stopServer() {
		server.stop();
		OrderDatabase.closeDatabase();
	}

	/**
	 * Points the app at a relay to the stand-in for its first connection (later ones are refused):
	 * the server's first reply passes at once, the rest once gate opens.
	 */
	protected static void relay(CountDownLatch gate) throws IOException {
		// Port 0 on loopback gives a free local port; a backlog of 1 is enough for the single
		// connection served.
		ServerSocket relay = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// The real server port is read before it is overwritten below, so the relay connects to
		// the server and not to itself.
		int port = Integer.parseInt(OrderDatabase.getSysParm("ServerPort", ""));
		new Thread(() -> {
			try (Socket app = relay.accept(); Socket to = new Socket("127.0.0.1", port)) {
				// Closing the listener after the first accept makes every later connection by the
				// app fail.
				relay.close();
				// Traffic from the app to the server flows freely on its own thread; only the
				// server's replies are gated.
				new Thread(() -> pipe(app, to)).start();
				DataInputStream in = new DataInputStream(to.getInputStream());
				// Each reply is a 4-byte big-endian length followed by that many bytes, so exactly
				// the first reply is read and written on with the same frame.
				byte[] first = in.readNBytes(in.readInt());
				DataOutputStream out = new DataOutputStream(app.getOutputStream());
				out.writeInt(first.length);
				out.write(first);
				// Blocks this thread until the test counts the latch down; a latch of 0 passes at
				// once.
				gate.await();
				in.transferTo(out);
			} catch (Exception ignored) {
				// a side closed: the test's own check tells
			}
		}).start();
		// The app reads this port when it next connects, so the relay must be set up before the
		// action under test.
		OrderDatabase.setSysParm("ServerPort", String.valueOf(relay.getLocalPort()));
	}

	private static void pipe(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
		} catch (IOException ignored) {
			// the other side closed
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper (its clock keeping pace, for the jobs' delayed posts) until done, 30 s at most. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 1200 rounds of 25 ms make the limit; the real sleep lets worker threads progress while
		// idleFor moves the looper clock by the same amount.
		for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		}
		idle();
		// A last idle runs work posted at the final moment, and the assert fails the test if the
		// condition never held.
		assertTrue(done.getAsBoolean());
	}

	/** Taps a view after ClickGuard's one-second window. */
	protected static void tap(View view) throws InterruptedException {
		// 1100 ms clears the one-second window with a margin.
		Thread.sleep(1100);
		view.performClick();
		idle();
	}

	/** A tap on a cell of a dialog's pager (the cells react to the finger going down and up). */
	protected static Dialog touch(Dialog dialog, int pagerId, int cellId) {
		View cell = dialog.findViewById(pagerId).findViewById(cellId);
		long t = SystemClock.uptimeMillis();
		// Down and up are sent at the same instant and point with no move event between them.
		cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		return dialog;
	}

	/** Measures and lays out a view (a list, so that it has its rows) on a screen of the given size. */
	protected static <V extends View> V layout(V view, int width, int height) {
		// EXACTLY specs force the given size; without this layout pass a ListView has no child
		// rows for getChildAt.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		return view;
	}

	/** Taps a row's download button on the download screen, as a waiter does, and waits for the job. */
	protected static void download(SysDownActivity down, int row) throws InterruptedException {
		ListView list = layout((ListView) down.findViewById(R.id.DownLoadLv), 1024, 600);
		// getChildAt counts laid-out rows, so row indexes the visible children.
		tap(list.getChildAt(row).findViewById(R.id.btnDown));
		// activeTasks reaching 0 marks the end of the screen's download jobs.
		waitFor(() -> down.activeTasks == 0);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Dialog> T latestDialog() {
		// Runs pending posts first so that a dialog shown by posted work is the latest one; the
		// cast is unchecked and fails only where the caller uses the result.
		idle();
		return (T) ShadowDialog.getLatestDialog();
	}

	/** Fills in the login dialog that is showing and taps its OK button. */
	protected static LoginDialog logIn(String operator, String password) throws InterruptedException {
		// Takes whatever dialog is latest; if it is not a LoginDialog this assignment throws
		// ClassCastException.
		LoginDialog dialog = latestDialog();
		dialog.operatorIdInput.setText(operator);
		dialog.operatorPassInput.setText(password);
		tap(dialog.findViewById(R.id.btnLoginOk));
		return dialog;
	}

	/** The eat methods (or parts) of a dish, as the download leaves them. */
	protected static void eatWays(String dishNo, String... ways) {
		for (String no : ways) {
			ItemDetail way = new ItemDetail();
			way.setCode(dishNo);
			way.setName(no);
			way.setPhone("例");
			OrderDatabase.insertEatDish(way);
		}
	}

	/** The extra 加蛋 (M001, 3 each) offered with a dish, as the download leaves it. */
	protected static void eggExtra(String dishNo) {
		OrderDish egg = new OrderDish();
		egg.setOrderId("M001");
		egg.setDishNo("加蛋");
		egg.setQuantity(3f);
		OrderDatabase.insertMaterialInfo(egg);
		// The material row and the dish link are separate inserts, and the link names the material
		// only by M001.
		OrderDatabase.insertMaterialDish(dishNo, "M001");
	}

	/** Stored dish rows as "role dishNo, ..." (roles N, E, S, A, B). */
	protected static String roles(List<Order> rows) {
		StringBuilder text = new StringBuilder();
		for (Order row : rows)
			text.append(text.length() > 0 ? ", " : "").append(row.getPayStatus() + " " + row.getTableNo());
		return text.toString();
	}

	public interface Action {
		void run() throws Exception;
	}

	/** Runs the action and returns the message of the alert that the job then shows. */
	protected static String alertAfter(Action action) throws Exception {
		// The wait compares alert objects by identity, so only a newly shown alert ends it.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		// String.valueOf turns a null message into "null" instead of throwing.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
