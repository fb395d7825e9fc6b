/*
 * Robolectric tests of the member query dialog against the test server. Each test types one or
 * both query conditions, taps query and waits for the worker. It then checks either the four
 * member fields or the failure alert with the server's reason.
 */
package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogVipQueryTest extends StandInServerTest {
	private DialogVipQuery dialog;

	@Before
	public void openDialog() {
		OrderDatabase.setSysParm("TcpInit", "2"); // data downloaded
		// The dialog runs with an operator already set, as after a login.
		app.operatorId = "1001";
		// as OrderMainActivity.openVipQuery opens it
		dialog = new DialogVipQuery(Robolectric.buildActivity(Activity.class).setup().get());
		dialog.show();
	}

	/** Types the two conditions, taps the query button and waits until the worker has answered. */
	private void query(String cond1, String cond2) throws Exception {
		dialog.queryInput1.setText(cond1);
		dialog.queryInput2.setText(cond2);
		dialog.findViewById(R.id.btn_vip_query).performClick();
		waitFor(() -> !dialog.progressDialog.isShowing());
		// The progress dialog can close before the worker's result is posted to the main looper,
		// so the short sleep and idle let that result reach the views.
		Thread.sleep(100);
		idle();
	}

	private String text(int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void queryByPhoneShowsTheMember() throws Exception {
		query("13800138000", "");

		assertEquals("8001", text(R.id.tv_vip_text1));
		assertEquals("张三", text(R.id.tv_vip_text2));
		assertEquals("13800138000", text(R.id.tv_vip_text3));
		assertEquals("2030-12-31", text(R.id.tv_vip_text4));
	}

	@Test
	public void unknownCardShowsTheServerReason() throws Exception {
		query("", "7777");

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("查询会员信息失败！\n没有找到会员7777", String.valueOf(shadowOf(alert).getMessage()));
		// The first member field stays empty when the query fails.
		assertEquals("", text(R.id.tv_vip_text1));
	}
}
