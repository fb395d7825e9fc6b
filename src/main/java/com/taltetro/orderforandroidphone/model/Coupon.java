/*
 * Holds a coupon's code, name and float value; value defaults to 0 and is stored as given, with no
 * range check.
 */
package com.taltetro.orderforandroidphone.model;

public final class Coupon {
	private String code;
	private String name;
	private float value;

	public final String getName() {
		return name;
	}

	public final void setValue(float value) {
		this.value = value;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final float getValue() {
		return value;
	}

}
