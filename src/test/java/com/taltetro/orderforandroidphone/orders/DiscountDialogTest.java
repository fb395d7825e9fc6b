/*
 * Tests the whole-bill discount. @Before places one dish on A01, opens the order detail screen,
 * taps the discount entry and logs in as operator 1002, which leaves a DiscountDialog open.
 * discount() types a percentage and taps OK. 85 reaches the server, while 100 is refused with a
 * toast and the dialog stays open.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.taltetro.orderforandroidphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiscountDialogTest extends OrderDetailTestBase {

	/** Taps 整单折扣 in the "more" popup and logs in as the operator the dialog asks for. */
	@Before
	public void openDiscount() throws Exception {
		server.placeDish("A01", "1001", "例", 1);
		open();
		more(0, R.id.btn_more_discount);
		logIn("1002", "2580");
	}

	private void discount(String percent) throws Exception {
		DiscountDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.txtDiscount)).setText(percent);
		tap(dialog.findViewById(R.id.btnDiscountOK));
	}

	@Test
	public void discountIsSentForTheTable() throws Exception {
		assertEquals("操作成功！", alertAfter(() -> discount("85")));
		assertEquals(85f, server.tableDiscount("A01"), 0.001f);
	}

	@Test
	public void discountOutsideZeroToHundredIsRefusedOnTheDevice() throws Exception {
		// 100 counts as outside the accepted range, so the upper limit excludes 100 itself.
		discount("100");

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("折扣输入有误"));
		assertTrue(latestDialog() instanceof DiscountDialog && latestDialog().isShowing());
		assertEquals(100f, server.tableDiscount("A01"), 0.001f);
	}
}
