/*
 * Callback interface that takes a list of memo order lines through onMemosConfirmed.
 */
package com.taltetro.orderforandroidphone;

import java.util.ArrayList;

import com.taltetro.orderforandroidphone.model.OrderLine;

public abstract interface OnMemosConfirmedListener {
	abstract void onMemosConfirmed(ArrayList<OrderLine> memos);
}
