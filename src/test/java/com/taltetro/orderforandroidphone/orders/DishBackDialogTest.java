/*
 * Checks dish returns from the order detail screen. returnDish taps the row's delete button, fills
 * in the quantity, operator 1001 with its password and a reason, and confirms. A valid return
 * shows an alert, and after its OK both the row and the server drop from 3 to 2. Returning 2 after
 * 1 of the 2 was already returned shows the server's message as a toast, keeps the dialog open and
 * leaves 1 placed. running() lets each test wait until the thread it started has ended.
 */
package com.taltetro.orderforandroidphone.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DishBackDialogTest extends OrderDetailTestBase {

	/** Taps the placed row's delete button, as a waiter does, and fills in the return dialog. */
	private DishBackDialog returnDish(String qty) throws Exception {
		tap(row(0).findViewById(R.id.btn_orderlist_del));
		DishBackDialog dialog = latestDialog();
		dialog.findViewById(R.id.linearLayoutDishBackView).performClick(); // a tap beside the fields hides the keyboard
		((EditText) dialog.findViewById(R.id.editTextBackQnty)).setText(qty);
		((EditText) dialog.findViewById(R.id.editTextOperId)).setText("1001");
		((EditText) dialog.findViewById(R.id.editTextPasswd)).setText("1001");
		((EditText) dialog.findViewById(R.id.editTextBackReason)).setText("客人不要了");
		tap(dialog.findViewById(R.id.btnBackOk));
		return dialog;
	}

	/**
	 * getAllStackTraces lists only live threads, so this is true while a thread of the given class
	 * is still running.
	 */
	private static boolean running(Class<? extends Thread> kind) {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(kind::isInstance);
	}

	@Test
	public void returnedPartLowersPlacedQuantity() throws Exception {
		int line = server.placeDish("A01", "1001", "例", 3);
		open();
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // finger taps: the dialog opens with no field focused
		assertEquals("退菜成功", alertAfter(() -> returnDish("1")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> screen.orderItems.get(0).getSubtotal() == 2f); // the row keeps what is left
		waitFor(() -> !running(ReturnDishSuccessThread.class)); // the alert's thread ends with it

		assertEquals(2f, server.placedQty("A01", line), 0.001f);
	}

	@Test
	public void returningMoreThanPlacedShowsServerReason() throws Exception {
		int line = server.placeDish("A01", "1001", "例", 2);
		open();
		// The server now holds 1 while the screen still shows 2, so only the server can refuse the
		// return, and its reason is what the toast shows.
		server.returnDish("A01", line, 1); // another waiter, after this screen loaded
		DishBackDialog dialog = returnDish("2");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals("退菜数量2超过已点数量1", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		waitFor(() -> !running(ToastThread.class)); // the toast's thread ends after its time
		assertEquals(1f, server.placedQty("A01", line), 0.001f);
	}
}
