/*
 * Checks the weight confirmation dialog shown when app.versionCode is 6. A weight alone is refused
 * until every material row has a quantity. Once both are filled, the new weight is sent, becomes
 * the row's quantity, and the material quantities go out in request 78.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmWeightDialog2Test extends OrderDetailTestBase {

	@Test
	public void weightAndMaterialQuantitiesAreConfirmed() throws Exception {
		app.versionCode = 6;
		int line = server.placeDish("A01", "1003", "例", 1);
		open();
		more(0, R.id.btn_more_confrimweight);
		ConfirmWeightDialog2 dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.etWeighting)).setText("2.5");
		dialog.findViewById(R.id.buttonSure).performClick();
		// Only the weight is filled in, so the toast names the first material row that still needs
		// a quantity.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入第1行的数量"));

		// The list is laid out at 600×400 so that its first row view exists before a quantity is
		// typed into it.
		ListView list = layout((ListView) dialog.findViewById(R.id.listViewMaterial), 600, 400);
		((EditText) list.getChildAt(0).findViewById(R.id.etInputNum)).setText("0.5");
		assertEquals("菜品称重确认成功！", alertAfter(() -> dialog.findViewById(R.id.buttonSure).performClick()));
		waitFor(() -> !dialog.isShowing());

		assertEquals(2.5f, server.placedQty("A01", line), 0.001f);
		assertEquals(2.5f, screen.orderItems.get(0).getSubtotal(), 0.001f);
		assertTrue(screen.orderItems.get(0).getDiscounts().isEmpty());
		// The request with code 78 must carry row 1 with material M003 and quantity 0.5; the
		// request text is the assert message, so a failure shows what was sent.
		assertTrue(server.lastRequest("78"), server.lastRequest("78").contains("\t1\tM003|0.5|"));
	}
}
