/*
 * Decides how order loading starts. When DemonStrateMode reads "Y" (case ignored), a tip dialog is
 * shown first. Its OK button leads through DemoTipClickListener and DemoTipDelayRunnable to
 * loadOrdersFor(activity, true). Any other value makes the same call at once.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.AlertDialog;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class DemoModeCheckRunnable implements Runnable {
    final OrderDetailActivity activity;

    public final void run() {
        // The settings screen saves "Y"/"N"; a missing parameter defaults to "Y", as at start-up.
        String isDemoModel = OrderDatabase.getSysParm("DemonStrateMode", "Y");
        if (isDemoModel.equalsIgnoreCase("Y")) {
            // Only the positive button carries a listener, so only OK goes on to load the orders.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(activity.getResources().getString(R.string.order_sys_tip_tilte))
                    .setMessage(activity.getResources().getString(R.string.order_sys_demo_tip))
                    .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), new DemoTipClickListener(this));
            builder.create().show();
        } else {
            OrderDetailActivity.loadOrdersFor(activity, true);
        }
    }

    DemoModeCheckRunnable(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
