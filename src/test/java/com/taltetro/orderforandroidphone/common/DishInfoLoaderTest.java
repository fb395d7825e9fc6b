/*
 * Checks that DishInfoLoader downloads the sold-out list into a Coupon list over a
 * JniSocketClient. It returns 1 when the client was opened and -1 when it never was. The first
 * test then stores the list through OrderDatabase and reads back the quantity left for each dish
 * and unit: 2 for 1004 大份 and 0 for 1003 例.
 */
package com.taltetro.orderforandroidphone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltetro.orderforandroidphone.StandInServerTest;
import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DishInfoLoaderTest extends StandInServerTest {

	@Test
	public void soldOutListFillsDishWarnTable() {
		JniSocketClient client = new JniSocketClient(app);
		assertTrue(client.Open());
		ArrayList<Coupon> dishes = new ArrayList<Coupon>();
		assertEquals(1, new DishInfoLoader(app, client, dishes).downloadDishInfo());
		client.Close();
		// Clearing first means only the rows just downloaded are in the table, so the values read
		// below come from this download.
		OrderDatabase.clearDishWarnInfo();
		OrderDatabase.insertDishWarnInfos(dishes);

		assertEquals(2f, OrderDatabase.queryDishWarnInfo("1004", "大份").getValue(), 0f);
		assertEquals(0f, OrderDatabase.queryDishWarnInfo("1003", "例").getValue(), 0f);
	}

	@Test
	public void soldOutListOverAClosedConnectionFails() {
		JniSocketClient client = new JniSocketClient(app);
		assertEquals(-1, new DishInfoLoader(app, client, new ArrayList<Coupon>()).downloadDishInfo());
	}
}
