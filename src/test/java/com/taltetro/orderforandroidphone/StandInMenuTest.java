/*
 * Runs after the base class has started the server: sets the image folder, a 1024x600 screen and
 * operator 1001, downloads row 0 on a fresh SysDownActivity, then fixes table A01 and a bare host
 * activity for the dialogs.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Menu downloaded from the stand-in as a waiter does it; ordering for table A01 from a host screen. */
public abstract class StandInMenuTest extends StandInServerTest {
	protected Activity host;

	@Before
	public void downloadMenu() throws Exception {
		app.imageDir = app.getDir("images", 0).getPath();
		app.displayMetrics = new DisplayMetrics();
		app.displayMetrics.widthPixels = 1024;
		app.displayMetrics.heightPixels = 600;
		app.operatorId = "1001";
		SysDownActivity down = Robolectric.buildActivity(SysDownActivity.class).setup().get();
		download(down, 0);
		down.finish();
		app.tableNo = "A01";
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}
}
