/*
 * Checks the help entry of the launcher's "more" popup from start to end. The tap starts
 * HelpActivity, and the test builds that activity from the recorded intent. Its WebView must have
 * loaded the bundled asset page through a HelpWebViewClient, the asset must hold data, and the
 * close button must finish the screen.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest extends LauncherTestBase {

	@Test
	public void helpEntryShowsBundledPageAndCloses() throws Exception {
		start();
		tapMore(R.id.btnHelp);
		// Robolectric records started activities without running them, so the launcher's recorded
		// intent is turned into a live activity here.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, nextStarted()).setup().get();
		WebView page = (WebView) help.findViewById(R.id.webViewHelp);
		assertEquals("file:///android_asset/helpDocument.htm", shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getWebViewClient() instanceof HelpWebViewClient);
		// Opening the asset by the same name the WebView loads proves the page ships with the app.
		// read() returns -1 on an empty file, so the check below fails for an empty asset.
		try (InputStream shipped = help.getAssets().open("helpDocument.htm")) {
			assertTrue(shipped.read() > 0);
		}
		help.findViewById(R.id.btnHelpClose).performClick();
		assertTrue(help.isFinishing());
	}
}
