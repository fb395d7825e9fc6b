/*
 * Start-up steps shared by tests that enter the app through its launcher activity. start() builds
 * the launcher and blocks until its first load is over, and the other helpers act on the launcher
 * it stores. start() therefore has to run before tapMore, nextStarted or
 * picturesPageAndTapTogglesBar. Started screens are only recorded, so nextStarted() hands the test
 * the intent it needs to build the next activity itself.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Starts the app from its launcher, as Android does, against the stand-in server. */
public abstract class LauncherTestBase extends StandInServerTest {
	/**
	 * Set by start(). It is null until then, and every helper below reads it.
	 */
	protected OrderforAndroidPhoneActivity launcher;

	/** Creates the launcher and waits until the start-up load has closed its progress dialog. */
	protected OrderforAndroidPhoneActivity start() throws Exception {
		launcher = Robolectric.buildActivity(OrderforAndroidPhoneActivity.class).setup().get();
		// Runs the main looper's tasks due within the next 400 ms, so delayed start-up work can
		// show the progress dialog before it is looked for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(ShadowDialog.getShownDialogs().contains(launcher.progressDialog));
		// The dialog closes only when the start-up load ends, so the test waits on that condition
		// instead of a fixed time.
		waitFor(() -> !launcher.progressDialog.isShowing());
		return launcher;
	}

	/** Taps one entry of the "more" popup. */
	protected void tapMore(int buttonId) throws Exception {
		tap(launcher.findViewById(R.id.btnMore));
		// The popup's views are not part of the activity, so the entry is found through the latest
		// popup window recorded by the application shadow.
		tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(buttonId));
	}

	/** The next screen the launcher starts (the login workers start it from their own threads). */
	protected Intent nextStarted() throws Exception {
		// peek leaves the intent queued, and the intent is only taken once it exists, so a slow
		// worker thread cannot make the next call return null.
		waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		return shadowOf(launcher).getNextStartedActivity();
	}

	/**
	 * The picture screens of the welcome screen (company intro, promotions): the entry opens them with
	 * two pictures to page through; a tap on a picture shows its bar, another hides it; back closes.
	 */
	protected void picturesPageAndTapTogglesBar(int entryId, Class<? extends Activity> type, int pagerId, int barId)
			throws Exception {
		start();
		tap(launcher.findViewById(entryId));
		Activity screen = Robolectric.buildActivity(type, nextStarted()).setup().get();
		ViewPager pager = (ViewPager) screen.findViewById(pagerId);
		// Each picture screen must offer exactly two pages for the data the tests start with.
		// Moving to page 1 checks that the pager accepts paging.
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());

		ImageView picture = (ImageView) pager.getChildAt(0).findViewById(R.id.imageView1);
		assertNotNull(picture.getDrawable());
		View bar = screen.findViewById(barId);
		// Two clicks on the same picture check both directions of the toggle: first the bar
		// becomes VISIBLE, then it becomes GONE.
		picture.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		picture.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		screen.findViewById(R.id.btnBack).performClick();
		assertTrue(screen.isFinishing());
	}
}
