/*
 * Callback receiving a position; MemoItemClickListener calls it with a make's overall index.
 */
package com.taltetro.orderforandroidphone;

public abstract interface OnPageSelectListener {
	abstract void onPageSelected(int positionOnPage);
}
