/*
 * Checks the launcher screen after LauncherTestBase.start: the four welcome buttons and the
 * layout's picture, the startup data and pictures it leaves, the login-guarded download entry and
 * the two-press back exit. The exit test installs a SecurityManager whose checkExit records the
 * status and throws, so the second back press can reach System.exit without ending the JVM. The
 * previous manager is put back in finally whatever happens.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class OrderforAndroidPhoneActivityTest extends LauncherTestBase {

	@Test
	public void startLoadsDataAndShowsWelcomeScreen() throws Exception {
		start();

		for (int id : new int[] { R.id.btnCompanyIntro, R.id.btnPromotion, R.id.btnToOrder, R.id.btnMore }) {
			assertEquals(View.VISIBLE, launcher.findViewById(id).getVisibility());
		}
		assertNotNull(((ImageView) launcher.findViewById(R.id.WellcomeImage)).getDrawable()); // the layout's, before any download
		// Start leaves TcpInit at 1, while a full download in SysDownActivityTest leaves it at 2.
		assertEquals("1", OrderDatabase.getSysParm("TcpInit", "0"));
		assertNotNull(app.menuItems);
		assertTrue(new File(app.imageDir, "smalldefaultdishimage.jpg").exists());
		assertTrue(new File(app.imageDir, "promotion/promotion_2.jpg").exists());
	}

	@Test
	public void downloadEntryOpensSysDownBehindLogin() throws Exception {
		start();
		tapMore(R.id.btnDownload);
		logIn("1001", "1001");

		// The download screen opens only after the login, and the operator who logged in is kept
		// in app.operatorId.
		assertEquals(SysDownActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("1001", app.operatorId);
	}

	@Test
	public void backTwiceExits() throws Exception {
		start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first press only shows the toast; the activity keeps running.
		assertFalse(launcher.isFinishing());

		int[] exitStatus = { -1 };
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() { // keeps System.exit from ending the test JVM
			// Allowing every other permission keeps Robolectric and the rest of the test working
			// while this manager is installed.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				// The exception stops the exit and comes back out of onKeyDown, where it is
				// swallowed below.
				throw new SecurityException();
			}
		});
		try {
			launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(previous);
		}
		// finish must run before the exit call, because the exit throws out of onKeyDown.
		assertTrue(launcher.isFinishing());
		assertEquals(0, exitStatus[0]);
	}
}
