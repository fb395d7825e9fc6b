/*
 * Supplies a dialog button listener whose click is empty, so the button has no effect of its own;
 * the held activity is stored but never read.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	NoOpDialogClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
	}

}
