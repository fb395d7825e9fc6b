/*
 * Runs SysDownActivity's download rows against the OrderServer and checks what each leaves: row 0
 * the menu, tables, operators and settings, row 1 the dish pictures, row 2 the welcome and feature
 * pictures. openScreen gives the screen an image folder, a 1024x600 screen and operator 1001
 * before building it. download taps a row, waits for the jobs and returns the latest alert's text,
 * which each test compares with the job's success or failure message.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.DisplayMetrics;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class SysDownActivityTest extends StandInServerTest {
	private SysDownActivity activity;
	private File imageDir;

	@Before
	public void openScreen() {
		imageDir = app.getDir("images", 0);
		app.imageDir = imageDir.getPath();
		app.displayMetrics = new DisplayMetrics();
		app.displayMetrics.widthPixels = 1024;
		app.displayMetrics.heightPixels = 600;
		app.operatorId = "1001";
		activity = Robolectric.buildActivity(SysDownActivity.class).setup().get();
	}

	/** Downloads the row's data, as a waiter does, and returns the job's closing alert. */
	private String download(int row) throws Exception {
		download(activity, row);
		// A short real sleep and an idle let the alert posted when the jobs end be shown before it
		// is read.
		Thread.sleep(100);
		idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return String.valueOf(shadowOf(alert).getMessage());
	}

	private static byte[] bytes(File file) throws Exception {
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void downloadDataFillsMenuTablesAndOperators() throws Exception {
		assertEquals("下传完成！", download(0));

		assertEquals(9, OrderDatabase.queryAllDishNos().size());
		assertEquals("贵宾厅", OrderDatabase.queryTable("B02").getTableNo());
		assertTrue(OrderDatabase.checkOperator("1002", "2580"));
		assertTrue(OrderDatabase.hasPurview("9001", "0720"));
		// A full download moves TcpInit to 2.
		assertEquals("2", OrderDatabase.getSysParm("TcpInit", "0"));
		assertFalse(app.menuItems.isEmpty());
	}

	@Test
	public void refusedRegistrationShowsReasonAndKeepsLocalData() throws Exception {
		// Operator 4242 with TcpInit 0 gets refused by the server, whose reason names the
		// operator.
		OrderDatabase.setSysParm("TcpInit", "0");
		app.operatorId = "4242";

		assertTrue(download(0).contains("4242"));
		assertEquals("0", OrderDatabase.getSysParm("TcpInit", "0"));
		// Operator 1001 still checks and table A01 is absent, so the refusal left the local
		// database as it was.
		assertTrue(OrderDatabase.checkOperator("1001", "1001"));
		assertEquals(null, OrderDatabase.queryTable("A01"));
	}

	@Test
	public void dishImagesMatchServerAndUnchangedOnesAreSkipped() throws Exception {
		assertEquals("下传完成！", download(0));
		File stale = new File(imageDir, "1003.jpg");
		// 1003.jpg gets bytes that do not match the server's picture; the picture download removes
		// it.
		Files.write(stale.toPath(), new byte[] { 1, 2, 3 });
		assertEquals("下传完成！", download(1));

		File picture = new File(imageDir, "1001.jpg");
		assertArrayEquals(bytes(new File("stubs/server/images/1001.jpg")), bytes(picture));
		assertTrue(new File(imageDir, "small1001.jpg").exists());
		assertTrue(new File(imageDir, "defaultdishimage.jpg").exists());
		assertFalse(stale.exists());

		// An old modification time marks the file; if a third download leaves it unchanged,
		// pictures that already match are not written again.
		picture.setLastModified(1000000L);
		assertEquals("下传完成！", download(1));
		assertEquals(1000000L, picture.lastModified());
	}

	@Test
	public void refusedPictureConnectionEndsTheJob() throws Exception {
		// A latch of 0 lets every reply through, but the relay takes one connection only, so the
		// picture job's next connection is refused.
		relay(new CountDownLatch(0));
		assertEquals("连接服务失败！", download(1));
	}

	@Test
	public void featurePicturesAreWritten() throws Exception {
		assertEquals("下传完成！", download(2));

		assertArrayEquals(bytes(new File("stubs/server/images/welcome.jpg")),
				bytes(new File(imageDir, "welcome.jpg")));
		assertTrue(new File(imageDir, "companyintro/intro1.jpg").exists());
		assertTrue(new File(imageDir, "promotion/promo2.jpg").exists());
	}
}
