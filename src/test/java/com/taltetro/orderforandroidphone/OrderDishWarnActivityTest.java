/*
 * Opens OrderDishWarnActivity against the server of StandInServerTest and checks both results of
 * its load: the list of sold-out dishes the server reports, and the copy stored in the local
 * database. The looper is run 320 ms so the delayed load has finished before the list is read. Row
 * 1 must be 1004 in 大份 with 2.0 left.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderDishWarnActivityTest extends StandInServerTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsServerSoldOutDishesAndStoresThemLocally() {
		// Both app fields are set before the activity is built, because it is created with
		// whatever app holds at that moment.
		app.displayMetrics = new DisplayMetrics();
		app.operatorId = "1001";
		OrderDishWarnActivity activity = Robolectric.buildActivity(OrderDishWarnActivity.class,
				new Intent(app, OrderDishWarnActivity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(320));

		ListView list = (ListView) activity.findViewById(R.id.listViewWarn);
		assertEquals(2, list.getAdapter().getCount());
		// getView with no recycled view builds the row fresh, so it can be read without laying the
		// list out.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("大份", text(row, R.id.tv_entry_orderwarn_spec));
		assertEquals("2.0", text(row, R.id.tv_entry_orderwarn_qnty));
		// queryDishWarnInfo finds the same value 2 locally, which shows the list was also stored.
		assertEquals(2f, OrderDatabase.queryDishWarnInfo("1004", "大份").getValue(), 0f);
	}
}
