/*
 * WriteMemoOkListener calls onConfirm with a new OrderLine built from WriteMemoDialog's fields.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderLine;

/**
 * 确定做法按钮事件回调接口
 *
 */
public interface OnMemoConfirmListener {
	
	void onConfirm(OrderLine result);
}
