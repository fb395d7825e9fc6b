/*
 * Mutable holder for one key and value pair, mirroring the keyId and keyValue columns of
 * tableSysParm but not iPad.
 */
package com.taltetro.orderforandroidphone.model;

/**
 * 系统参数类
 */
public final class SysParam {

	private String key;
	private String value;
	
	//get and set
	public final String getKey() {
		return key;
	}
	public final void setKey(String key) {
		this.key = key;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	
}
