/*
 * Dialog button listener for the present confirmation. It keeps the activity given at construction
 * and forwards every press to the static presentDish, whichever button was pressed.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;

/**
 * Positive-button listener that passes the present confirmation to the activity. The dialog and
 * button arguments are ignored.
 */
final class PresentConfirmClickListener implements DialogInterface.OnClickListener {

	/**
	 * Activity whose presentDish runs, set once in the constructor.
	 */
	final OrderDetailActivity activity;

	PresentConfirmClickListener(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	/**
	 * Calls {@link OrderDetailActivity#presentDish}.
	 * 
	 * @param dialog
	 *            Dialog clicked.
	 * @param which
	 *            Button clicked.
	 */
	@Override
    public final void onClick(DialogInterface dialog, int which) {
		OrderDetailActivity.presentDish(activity);
	}

}
