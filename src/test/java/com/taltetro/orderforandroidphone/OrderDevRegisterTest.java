package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltetro.orderforandroidphone.common.DishInfoLoader;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderDevRegisterTest extends StandInServerTest {

	@Test
	public void registersKnownOperatorAndShowsServerReasonForUnknown() {
		StringBuilder message = new StringBuilder();
		app.operatorId = "1001";
		assertEquals(0, new OrderDevRegister(app).registerDevice(null, message));

		app.operatorId = "4242";
		assertEquals(1, new OrderDevRegister(app).registerDevice(null, message));
		assertTrue(message.toString(), message.toString().contains("4242"));
	}

	@Test
	public void openFailsWhenNothingListens() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		assertFalse(new JniSocketClient(app).Open("127.0.0.1", String.valueOf(port)));
	}

	@Test
	public void soldOutListFillsDishWarnTable() {
		JniSocketClient client = new JniSocketClient(app);
		assertTrue(client.Open());
		ArrayList<Coupon> dishes = new ArrayList<Coupon>();
		assertEquals(1, new DishInfoLoader(app, client, dishes).downloadDishInfo());
		client.Close();
		OrderDatabase.clearDishWarnInfo();
		OrderDatabase.insertDishWarnInfos(dishes);

		assertEquals(2f, OrderDatabase.queryDishWarnInfo("1004", "大份").getValue(), 0f);
		assertEquals(0f, OrderDatabase.queryDishWarnInfo("1003", "例").getValue(), 0f);
	}
}
