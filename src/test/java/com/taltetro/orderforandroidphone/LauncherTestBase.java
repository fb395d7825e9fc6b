package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the app from its launcher, as Android does, against the stand-in server. */
public abstract class LauncherTestBase extends StandInServerTest {
	protected OrderforAndroidPhoneActivity launcher;

	/** Creates the launcher and waits until the start-up load has closed its progress dialog. */
	protected OrderforAndroidPhoneActivity start() throws Exception {
		launcher = Robolectric.buildActivity(OrderforAndroidPhoneActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(ShadowDialog.getShownDialogs().contains(launcher.progressDialog));
		waitFor(() -> !launcher.progressDialog.isShowing());
		return launcher;
	}

	protected static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Taps a view after ClickGuard's one-second window. */
	protected static void tap(View view) throws Exception {
		Thread.sleep(1100);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps one entry of the "more" popup. */
	protected void tapMore(int buttonId) throws Exception {
		tap(launcher.findViewById(R.id.btnMore));
		tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(buttonId));
	}

	/** Fills in the login dialog that is showing and taps its OK button. */
	protected LoginDialog logIn(String operator, String password) throws Exception {
		LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
		dialog.operatorIdInput.setText(operator);
		dialog.operatorPassInput.setText(password);
		tap(dialog.findViewById(R.id.btnLoginOk));
		return dialog;
	}

	/** The next screen the launcher starts (the login workers start it from their own threads). */
	protected Intent nextStarted() throws Exception {
		waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		return shadowOf(launcher).getNextStartedActivity();
	}
}
