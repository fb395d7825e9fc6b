/*
 * Exercises the login dialog opened by the launcher's order entry. A good login starts
 * OrderMainActivity and stores the operator. A refusal from the server shows its reason and starts
 * nothing. The logout entry reuses the same dialog to clear the stored login. A wrong password
 * leaves the dialog open and shows a toast. Every test calls start() first, because the inherited
 * helpers act on the launcher it stores.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.Operator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest extends LauncherTestBase {

	@Test
	public void loginRegistersDeviceAndOpensOrdering() throws Exception {
		start();
		OrderDatabase.setSysParm("TcpInit", "2"); // data downloaded: entering ordering registers the device (01)
		tap(launcher.findViewById(R.id.btnToOrder));
		// logIn fills the dialog that the order button opened. The dialog is returned so its
		// closing can be checked afterwards.
		LoginDialog dialog = logIn("1001", "1001");

		assertEquals(OrderMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(!dialog.isShowing());
		assertEquals("1001", app.operatorId);
	}

	@Test
	public void refusedRegistrationShowsServerReasonAndKeepsOrderingClosed() throws Exception {
		start();
		Operator stranger = new Operator(); // known on this device only, not to the server
		stranger.setOperId("4242");
		stranger.setOperName("新员工");
		stranger.setOperPass("4242");
		OrderDatabase.insertOperator(stranger);
		OrderDatabase.setSysParm("TcpInit", "2");
		tap(launcher.findViewById(R.id.btnToOrder));
		logIn("4242", "4242");

		// The refusal comes back from the login worker, so the alert is waited for. Its message
		// must name the refused operator id, 4242.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("4242"));
		// No screen was recorded as started, so ordering stayed closed after the refusal.
		assertNull(shadowOf(launcher).peekNextStartedActivity());
	}

	@Test
	public void logoutAsksForPasswordAndClearsTheLogin() throws Exception {
		start();
		tap(launcher.findViewById(R.id.btnToOrder));
		logIn("1001", "1001");
		nextStarted();
		tapMore(R.id.btnLogout);
		// Logout opens the same LoginDialog class. It is told apart by its title and by the
		// operator id already filled in from the current login.
		LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
		assertEquals("操作员注销", ((TextView) dialog.findViewById(R.id.textViewLoginTitle)).getText().toString());
		assertEquals("1001", dialog.operatorIdInput.getText().toString());
		logIn("1001", "1001");

		// After a logout, both stored login fields hold the empty string, not null.
		assertEquals("", app.operatorId);
		assertEquals("", app.operatorPassword);
	}

	@Test
	public void wrongPasswordShowsMessageAndStaysOnDialog() throws Exception {
		start();
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // finger taps: the dialog opens with no field focused
		tap(launcher.findViewById(R.id.btnToOrder));
		// The dialog is found through the inherited latestDialog helper before logIn fills it.
		latestDialog().findViewById(R.id.LinearLayoutLogin).performClick(); // a tap beside the fields hides the keyboard
		LoginDialog dialog = logIn("1001", "9999");

		assertEquals(launcher.getString(R.string.login_msg_put_error), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		// A screen that never starts cannot be waited for, so a fixed 300 ms pause gives any late
		// start time to appear before the check.
		Thread.sleep(300);
		assertNull(shadowOf(launcher).peekNextStartedActivity());
	}
}
