/*
 * Single-method callback that hands the chosen option back as a string key.
 */
package com.taltetro.orderforandroidphone;

/**
 * 做法选择事件回调接口
 *
 */
public interface MemoTypeCallback {
	
	void onTypeSelected(String key);
}
