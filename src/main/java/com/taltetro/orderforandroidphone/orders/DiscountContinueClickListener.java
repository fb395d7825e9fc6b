/*
 * Dialog button handler in the discount flow that hands control to the activity's
 * showDiscountLogin. It reads and changes no state beyond the activity reference fixed at
 * construction.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;

/**
 * Dialog listener that opens the discount login on the activity. The clicked dialog and button are
 * ignored.
 */
final class DiscountContinueClickListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	DiscountContinueClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	/**
	 * Calls {@link OrderDetailActivity#showDiscountLogin}.
	 * 
	 * @param dialog
	 *            Dialog clicked.
	 * @param which
	 *            Button clicked.
	 */
	@Override
    public final void onClick(DialogInterface dialog, int which) {
		activity.showDiscountLogin();
	}

}
