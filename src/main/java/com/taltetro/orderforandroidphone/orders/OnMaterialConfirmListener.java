/*
 * Called by MaterialOkClickListener once every row has a non-blank note, before the dialog closes.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * 反馈口味确认的监听器接口
 */
public interface OnMaterialConfirmListener {
	public void onConfirm();
}
