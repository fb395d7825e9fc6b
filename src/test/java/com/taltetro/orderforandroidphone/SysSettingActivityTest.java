/*
 * Drives the settings screen the way a waiter reaches it, through the More menu and an operator
 * login, and checks two things: saved values survive a restart, and the connection test reports
 * both success and failure. openSettings builds the activity from the intent that the login step
 * started, so each test must call start() before it. press wraps a click in alertAfter and returns
 * the text of the message box that the worker ends with.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SysSettingActivityTest extends LauncherTestBase {

	/** More → settings → operator login, as a waiter reaches the screen. */
	private SysSettingActivity openSettings() throws Exception {
		tapMore(R.id.btnSetting);
		logIn("1001", "1001");
		// The activity is built from the intent the login just started, so this line must come
		// after tapMore and logIn.
		return Robolectric.buildActivity(SysSettingActivity.class, nextStarted()).setup().get();
	}

	/** Presses a button whose worker ends in a message box and returns the message. */
	private static String press(SysSettingActivity settings, int buttonId) throws Exception {
		return alertAfter(() -> settings.findViewById(buttonId).performClick());
	}

	private static boolean checked(SysSettingActivity settings, int id) {
		return ((RadioButton) settings.findViewById(id)).isChecked();
	}

	@Test
	public void savedSettingsAreReadBackByNextStart() throws Exception {
		start();
		SysSettingActivity settings = openSettings();
		settings.serverPortEdit.setText("17001");
		((RadioButton) settings.findViewById(R.id.RadioDemonStrateNo)).setChecked(true);
		((RadioButton) settings.findViewById(R.id.RadioOper)).setChecked(true);
		((RadioButton) settings.findViewById(R.id.radioShow4Pic)).setChecked(true);
		assertEquals("保存成功", press(settings, R.id.set_btnSave));

		// The app fields are set to values other than the saved ones, so the checks after start()
		// can pass only if start() reads the saved settings back; the choices made above are
		// expected to return as loginMode 0, pageSize 4 and defaultFlag N.
		app.loginMode = 1;
		app.pageSize = 9;
		app.defaultFlag = "Y";
		start();
		assertEquals(0, app.loginMode);
		assertEquals(4, app.pageSize);
		assertEquals("N", app.defaultFlag);
		SysSettingActivity again = openSettings();
		assertEquals("17001", again.serverPortEdit.getText().toString());
		assertTrue(checked(again, R.id.RadioDemonStrateNo) && checked(again, R.id.RadioOper)
				&& checked(again, R.id.radioShow4Pic));
	}

	@Test
	public void testConnectionReportsStandInAndNothingListening() throws Exception {
		start();
		SysSettingActivity settings = openSettings();
		// The first check uses the port already in the settings, where the inherited server
		// answers.
		assertEquals("测试连接成功！", press(settings, R.id.btn_set_test));

		// Binding to port 0 gets a free port from the OS, and closing it at the end of the try
		// leaves a port where nothing listens, so the second test has to fail.
		try (ServerSocket free = new ServerSocket(0)) {
			settings.serverPortEdit.setText(String.valueOf(free.getLocalPort()));
		}
		assertEquals("测试连接失败！", press(settings, R.id.btn_set_test));
	}
}
