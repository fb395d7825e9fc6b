package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TempSuitDialogTest extends OrderDetailTestBase {

	/** A dish the ordering screen left unsent on A01 (its menu row as downloaded). */
	private static void unsent(String dishNo, String name, float price) {
		GoodsItem goods = new GoodsItem();
		goods.setCode(dishNo);
		goods.setName(name);
		goods.setCategory("例");
		goods.setBrand("01");
		goods.setPrice(price);
		goods.setSupplier("N"); // suitFlag, curFlag, editnumFlag, eatFlag, spellFlag
		goods.setSku("N");
		goods.setTax("N");
		goods.setImageUrl("N");
		goods.setThumbUrl("N");
		OrderDatabase.insertDishInfo(goods);
		Order order = new Order();
		// The table goes into setWaiter and the dish number into setTableNo. This matches the
		// field layout the screen reads for a stored unsent row.
		order.setWaiter("A01");
		order.setTableNo(dishNo);
		order.setCustomerPhone("例");
		order.setSubtotal(1);
		// The menu price is copied onto the row. After placing, the members show 0.00, and the set
		// line carries the price entered in the dialog.
		order.setTotal(price);
		order.setOrderNo("N");
		order.setPaymentNo("");
		order.setCouponCode("N");
		order.setPlaceName("");
		order.setStatus("N");
		// Same value as the operator id the base logs in with.
		order.setMobile("1001");
		order.setCreateDate(new Date());
		OrderDatabase.insertOrderDish(order);
	}

	@Test
	public void unsentDishesArePlacedAsOneSetMeal() throws Exception {
		app.versionCode = 6; // the edition that offers 临时套菜
		// Placed on the server before the screen opens, so it is listed first and must keep flag N
		// and an empty suit number.
		server.placeDish("A01", "3001", "例", 1);
		unsent("1001", "宫保鸡丁", 38);
		unsent("2001", "拍黄瓜", 12);
		open();
		more(0, R.id.btn_temp_suit);
		// Uses the operator 1001 and password 1001 the base seeds.
		logIn("1001", "1001");
		TempSuitDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.etTempSuitPrice)).setText("45");
		((EditText) dialog.findViewById(R.id.etTempSuitDesc)).setText("双人");
		alertAfter(() -> dialog.findViewById(R.id.btnOk).performClick());

		List<String> placed = new ArrayList<>();
		for (String line : server.tableLines("A01")) {
			String[] f = line.split("\t"); // orderId dishNo name spec unitNo unitName qty price addPrice suitFlag suitNo ...
			// Picks dishNo, suitFlag, qty, price and suitNo. For example, the set line "88888 P 1
			// 45.00 88888" has the entered price 45 and its own code as suit number.
			placed.add(f[1] + " " + f[9] + " " + f[6] + " " + f[7] + " " + f[10]);
		}
		// The trailing space on the first entry is its empty suitNo field.
		assertEquals(Arrays.asList("3001 N 1 8.00 ", "88888 P 1 45.00 88888", "1001 Y 1 0.00 88888",
				"2001 Y 1 0.00 88888"), placed);
	}
}
