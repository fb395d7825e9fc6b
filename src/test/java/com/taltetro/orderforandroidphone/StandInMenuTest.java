package com.taltetro.orderforandroidphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
		ListView list = (ListView) down.findViewById(R.id.DownLoadLv);
		list.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1024, 600);
		Thread.sleep(1100); // ClickGuard
		list.getChildAt(0).findViewById(R.id.btnDown).performClick();
		for (int i = 0; i < 600 && down.activeTasks != 0; i++) {
			idle();
			Thread.sleep(50);
		}
		down.finish();
		app.tableNo = "A01";
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Dialog latest() {
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Taps a button of a dialog; guarded buttons ignore taps within a second of the last one. */
	protected static void tap(Dialog dialog, int id) throws InterruptedException {
		Thread.sleep(1100);
		dialog.findViewById(id).performClick();
		idle();
	}
}
