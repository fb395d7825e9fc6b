/*
 * Result of a native socket exchange; callers treat a negative dataLength as failure.
 */
package com.taltetro.orderforandroidphone.common;

public class JniSocketBuffer {
	public  int dataLength;
	public  byte [] dataArray;
}
