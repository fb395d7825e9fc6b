/*
 * Follows the two-step weight confirmation. ConfirmWeightDialog takes the weight, then
 * MaterialInfoDialog asks for each material's quantity and sends both. The test types 1.5 and 0.5,
 * waits for the first dialog to close, and checks that 1.5 became both the placed and the shown
 * quantity, that the row's receipt flag reads N and that the materials dialog closed too.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class ConfirmWeightDialogTest extends OrderDetailTestBase {

	@Test
	public void confirmedWeightBecomesTheQuantity() throws Exception {
		int line = server.placeDish("A01", "1003", "例", 1); // sold by 斤: waits for its weight
		open();
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // finger taps: dialogs open with no field focused
		more(0, R.id.btn_more_confrimweight);
		ConfirmWeightDialog dialog = latestDialog();
		dialog.findViewById(R.id.linearLayoutComfirmWeightDialog).performClick(); // a tap beside the fields hides the keyboard
		((EditText) dialog.findViewById(R.id.txtConfrimNum)).setText("1.5");
		tap(dialog.findViewById(R.id.btnConfirmWeight));
		MaterialInfoDialog materials = latestDialog(); // the weighed materials, one quantity each
		materials.findViewById(R.id.linearLayoutMaterailInfoDialog).performClick();
		// Clicking the first material row picks it, so the quantity field below edits that row.
		layout((ListView) materials.findViewById(R.id.listViewMaterail), 600, 400).getChildAt(0).performClick();
		EditText qty = (EditText) materials.findViewById(R.id.txt_materail_qnty);
		// The field has to hold focus before the text is set; otherwise clearFocus below has no
		// focus to take away, and the row gets no quantity.
		qty.requestFocus();
		qty.setText("0.5");
		qty.clearFocus(); // the row keeps what was typed when the field loses focus

		assertEquals("菜品称重确认成功！", alertAfter(() -> materials.findViewById(R.id.btnMaterailOK).performClick()));
		// The success message comes from the materials dialog, but the weight dialog has to close
		// as well before the quantities are checked.
		waitFor(() -> !dialog.isShowing());
		assertEquals(1.5f, server.placedQty("A01", line), 0.001f);
		assertEquals(1.5f, screen.orderItems.get(0).getSubtotal(), 0.001f);
		assertEquals("N", screen.orderItems.get(0).getReceiptNo());
		assertFalse(materials.isShowing());
	}
}
