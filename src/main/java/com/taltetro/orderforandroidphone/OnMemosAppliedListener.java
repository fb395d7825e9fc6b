/*
 * Callback interface that takes a list of memo order lines through onMemosApplied.
 */
package com.taltetro.orderforandroidphone;

import java.util.ArrayList;

import com.taltetro.orderforandroidphone.model.OrderLine;

public abstract interface OnMemosAppliedListener {

	abstract void onMemosApplied(ArrayList<OrderLine> memos);
}
