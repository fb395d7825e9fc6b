/*
 * Single-method callback through which the implementer receives a String result.
 */
package com.taltetro.orderforandroidphone;

public interface TextResultListener {
	void onResult(String value);
}
